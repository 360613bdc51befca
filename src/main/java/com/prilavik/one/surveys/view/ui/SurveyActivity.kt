/*
 * Hosts a survey as a vertically paged question list, along with the dialogs around it. onCreate
 * reads the partner Uri and activity id extras, looks the activity up in the repository and builds
 * a SurveyViewModel for it. The view model then drives the UI through callbacks and LiveData:
 * question lists flow to the QuestionAdapter, completion opens TrackerCompletedFragment, and
 * finishing opens TrackerGetStartedFragment. The list pairs a NestedRecyclerView with
 * SpeedyLinearLayoutManager, a paging scroll listener and a velocity-ignoring snap helper.
 * Retaking the quiz restarts the activity with its original intent.
 */
package com.prilavik.one.surveys.view.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.briribex.one.activities.dataaccess.ActivitiesRepository
import com.briribex.one.activities.dataaccess.getBackgroundStyle
import com.briribex.one.activities.models.CustomMessage
import com.briribex.one.activities.view.tracker.TrackerWindowInsets
import com.briribex.one.profile.models.R
import com.briribex.one.shared.telemetry.ScreenView
import com.briribex.one.shared.tracking.AppScreen
import com.briribex.one.utils.DialogHelper
import com.briribex.one.utils.GenericMessageType
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.binding.ToolbarBinding3
import com.prilavik.one.survey.answers.QuestionAdapter
import com.prilavik.one.enummaps.QuestionViewModel
import com.prilavik.one.enummaps.SurveyViewModel
import com.prilavik.one.trackers.view.ui.TrackerCompletedFragment
import com.prilavik.one.trackers.view.ui.TrackerGetStartedFragment
import org.kodein.di.instance

/**
 * A standalone activity that shows a Survey.
 */

class SurveyActivity : BaseActivity(), TrackerCompletedFragment.CompletedListener,
    TrackerGetStartedFragment.TrackerHost {

    /**
     * Partner Uri passed on to every TrackerGetStartedFragment; onCreate sets it or throws.
     */
    private lateinit var trackerUri: Uri
    /**
     * Id of the activity found in the repository, not the raw extra; both dialogs use it.
     */
    private lateinit var activityId: String
    override val metrics = AppScreen.survey
    private lateinit var viewModel: SurveyViewModel
    private lateinit var binding: ToolbarBinding3
    private var hasCompleted = false // used for imageToolsEnabled

    /**
     * Injected activities repository.
     */
    private val activitiesRepository: ActivitiesRepository by instance()

    /**
     * binding is lateinit, so this must not be read before onCreate inflates it.
     */
    override fun getContentView() = binding.profileConstrain

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        TrackerWindowInsets.applyInsets(
            this, binding.root,
            binding.surveyToolbar, binding.toolbarDivider
        )

        // A missing partner Uri extra aborts creation with an IllegalStateException.
        trackerUri = intent
            ?.getParcelableExtra<Uri>("com.prilavik.one.extras.PARTNER_URI")
            ?: throw IllegalStateException("Need to set tracker Uri intent extra for SurveyActivity first")

        // Fetch the survey card
        val activityId = intent.getStringExtra("com.prilavik.one.extras.ACTIVITY_ID")
            ?.let { cardId -> activitiesRepository.findActivity(cardId) }
            ?: throw IllegalStateException("Could not retrieve survey card")
        // The local activityId holds the repository's activity object and shadows the String
        // field; only its id is kept. A missing extra or an unknown id throws before this line.
        this.activityId = activityId.id

        val viewModelFactory = SurveyViewModel.ViewModelFactory(
            application, activityId, this
        )
        viewModel = ViewModelProvider(this, viewModelFactory).get(SurveyViewModel::class.java)
        // These callbacks are non-recursive. Direct fragments are marked user-visible on attach.
        // The first detach clears that fragment's hint and unregisters the callbacks, so fragments
        // attached later are not marked.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(
                    fm: FragmentManager,
                    fragment: Fragment,
                    context: Context
                ) {
                    super.onFragmentAttached(fm, fragment, context)

                    fragment.userVisibleHint = true
                }

                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDetached(fm, f)
                    f.userVisibleHint = false
                    this@SurveyActivity.supportFragmentManager
                        .unregisterFragmentLifecycleCallbacks(this)
                }

            },
            false
        )
        viewModel.setCompletionListener { completed ->
            var customMessage: CustomMessage? = null
            if (completed) {
                val state = viewModel.getSurveyData().progress
                // Both resource strings are joined with a space and then formatted with the
                // correct count and then the answered count, for example 3 and 5; both are null
                // when progress is null.
                var message = "${getString(R.string.Survey_YourScore)} ${getString(R.string.Survey_ProgressOfFormat)}".format(
                    state?.correctQuestionCount, state?.answeredQuestionCount
                )
                customMessage = when {
                    // A fully completed survey gets a completion title and no action; otherwise
                    // the score becomes the title and a retake action is offered.
                    viewModel.isCompleted() -> {
                        message += "\n${getString(R.string.Survey_CompleteQuiz)}"
                        val secondMessage = getString(R.string.Activity_CompleteMessage1)
                        CustomMessage(title = secondMessage, subTitle = message, actionText = null)
                    }
                    else -> {
                        val secondMessage =
                            getString(R.string.Survey_RetakeQuizToImproveYourScore)
                        val action = getString(R.string.Survey_RetakeQuizAction)
                        CustomMessage(title = message, subTitle = secondMessage, actionText = action)
                    }
                }
            }

            // Shown on every callback; when completed is false the message stays null.
            TrackerCompletedFragment
                .newInstance(this.activityId, customMessage)
                .show(supportFragmentManager, "TrackerCompletedFragment")

        }

        // Any emission shows a generic error dialog; the emitted value itself is ignored.
        viewModel.observe(this) {
            DialogHelper.showMessage(this, GenericMessageType.Error)
        }
        // The app bar stays INVISIBLE, still taking up space, until the survey reports loaded as
        // true.
        viewModel.hasSurvey.observe(this) { hasLoaded ->
            binding.appbar.visibility = if (hasLoaded == true) View.VISIBLE else View.INVISIBLE
        }
        setSupportActionBar(binding.surveyToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        val itemAdapter = QuestionAdapter(this)
        val recyclerView = binding.progressLayout.recyclerView
        val manager = SpeedyLinearLayoutManager(this).apply {
            isSmoothScrollbarEnabled = true
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = itemAdapter
        // The listener scrolls this same list back to hold the user on an unanswered question.
        recyclerView.addOnScrollListener(PagingScrollListener(viewModel, recyclerView))
        // With SnapPositionFinder, a fling settles on the current snap view rather than travelling
        // by velocity.
        SnapPositionFinder().attachToRecyclerView(recyclerView)
        viewModel.setRecyclerView(recyclerView)

        // Observers
        viewModel.surveyQuestions.observe(this, AdapterItemsObserver(itemAdapter))
        // Finishing the survey opens the get-started dialog unless one is already showing.
        viewModel.setFinishCallback {
            showTrackerGetStartedFragment(this.activityId)
        }
        viewModel.setRetakeCallback {
            this.trackScreenView()
        }

        binding.surveyToolbar.setNavigationIcon(R.drawable.ic_informationfilledicon)
        // The divider's background comes from the activity's background style illustration.
        binding.toolbarDivider.setBackgroundResource(activityId.getBackgroundStyle().illustrationRes)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_tracker_getstarted, menu)
        // Installed when the menu is created; tapping the navigation icon opens the get-started
        // dialog as a detail view.
        binding.surveyToolbar.setNavigationOnClickListener {
            this.showTrackerGetStartedFragment(this.activityId, showAsDetail = true)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This fixed menu id performs the default back action and consumes the event.
        if (item.itemId == 2131362064) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun isImageToolsEnabled(): Boolean = hasCompleted

    override fun onGetStartedComplete() {
        telemetry.track(
            ScreenView.Default(
                metrics, screenName
            )
        )
    }

    override fun onCloseRequested() {
        finish()
    }

    /**
     * Left empty; screen views are reported from onGetStartedComplete and trackScreenView instead.
     */
    override fun trackVisibleScreen(visible: Boolean) {
        // do nothing, we're tracking the visible screen manually
    }

    /**
     * Reports a screen view for this activity's screen.
     */
    fun trackScreenView() {
        telemetry.track(
            ScreenView.Default(
                metrics, screenName
            )
        )
    }

    /**
     * Resets the quiz in the view model, then restarts this activity with the same intent, so
     * onCreate rebuilds everything from the same extras.
     */
    override fun onContinueRequested() {
        viewModel.retakeQuiz()
        finish()
        startActivity(intent)
    }

    /**
     * Pass the survey list updates to the [QuestionAdapter] as list of [QuestionViewModel]s.
     */
    private class AdapterItemsObserver(private val adapter: QuestionAdapter) :
        Observer<List<QuestionViewModel>> {

        override fun onChanged(newItems: List<QuestionViewModel>?) {
            submitItems(newItems)
        }

        /**
         * A null list is ignored, which leaves the adapter's current questions in place.
         */
        private fun submitItems(newItems: List<QuestionViewModel>?) =
            newItems?.let { adapter.questions = it }

    }

    /**
     * Shows the get-started dialog unless it is already being shown.
     */
    private fun showTrackerGetStartedFragment(
        activityId: String?,
        showAsDetail: Boolean = false
    ) {
        // The tag check stops a second get-started dialog from stacking when both the finish
        // callback and the toolbar icon fire.
        if (null != activityId
            && supportFragmentManager.findFragmentByTag("TrackerGetStartedFragment") == null
        ) {
            TrackerGetStartedFragment
                .newInstance(trackerUri, activityId, showAsDetail)
                .show(supportFragmentManager, "TrackerGetStartedFragment")
        }
    }
}
