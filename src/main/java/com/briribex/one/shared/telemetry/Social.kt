package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

class Social {
	sealed class SocialEvent : TelemetryEvent {
		override fun getGroupName(): String = PageName.SOCIAL.extension
		/**
		 * Each concrete event overrides this with its SocialAction name, so this value is only the
		 * fallback.
		 */
		override fun getCategory(): String = "social"
		enum class SocialAction { cheers, badges, socialControl }
	}
class Cheers {

	@Serializable
	data class Send(private val recipient: Long, private val templateId: Int, private val messageLength: Int) : SocialEvent() {
		@Transient
		private val eventName = "send"
		private var category = SocialAction.cheers.name

		override fun getEventName() = eventName
		override fun getCategory() = category
	}

	@Serializable
	class ViewCreateScreen : SocialEvent() {
		@Transient
		private val eventName = "viewCreateScreen"
		private var category = SocialAction.cheers.name

		override fun getEventName() = eventName
		override fun getCategory() = category
	}

	@Serializable
	data class SummaryView(private val visible: Int, private val total: Int) : SocialEvent() {
		@Transient
		private val eventName = "summaryView"
		private var category = SocialAction.cheers.name

		override fun getEventName() = eventName
		override fun getCategory() = category
	}

	@Serializable
	class ViewDetails : SocialEvent() {
		@Transient
		private val eventName = "viewDetails"
		private var category = SocialAction.cheers.name

		override fun getEventName() = eventName
		override fun getCategory() = category
	}
}
class Badges {

	@Serializable
	data class SummaryView(private val visible: Int, private val total: Int) : SocialEvent() {
		@Transient
		private val eventName = "summaryView"
		/**
		 * Shares the event name "summaryView" with Cheers.SummaryView; only this category tells
		 * the two apart.
		 */
		private var category = SocialAction.badges.name

		override fun getEventName() = eventName
		override fun getCategory() = category
	}
}
class SocialControl {

	@Serializable
	data class Click(private val label: EngagementElement, private val status: Outcome?) : SocialEvent() {
		/**
		 * For clicks with no Outcome; status is then null.
		 */
		constructor(
			label: EngagementElement
		) : this(label, null)
		@Transient
		private val eventName = "Click"
		private var category = SocialAction.socialControl.name

		override fun getEventName() = eventName
		override fun getCategory() = category
	}
}
}
