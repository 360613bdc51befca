/*
 * Groups social telemetry events as serializable SocialEvent subclasses nested under Cheers,
 * Badges and SocialControl. Each one sets a transient eventName, which is kept out of the
 * serialized form, and a category taken from a SocialAction name.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

class Social {
class Cheers {

	@Serializable
	data class Send(private val recipient: Long, private val templateId: Int, private val messageLength: Int) : SocialEvent() {
		@Transient
		override val eventName = "send"
		/**
		 * Unlike eventName, category is a serializable property, so it goes out with the
		 * constructor fields and separates events that share a name.
		 */
		private var category = SocialAction.cheers.name
	}

	@Serializable
	class ViewCreateScreen : SocialEvent() {
		@Transient
		override val eventName = "viewCreateScreen"
		private var category = SocialAction.cheers.name
	}

	@Serializable
	data class SummaryView(private val visible: Int, private val total: Int) : SocialEvent() {
		@Transient
		override val eventName = "summaryView"
		private var category = SocialAction.cheers.name
	}

	@Serializable
	class ViewDetails : SocialEvent() {
		@Transient
		override val eventName = "viewDetails"
		private var category = SocialAction.cheers.name
	}
}
class Badges {

	@Serializable
	data class SummaryView(private val visible: Int, private val total: Int) : SocialEvent() {
		@Transient
		override val eventName = "summaryView"
		private var category = SocialAction.badges.name
	}
}
class SocialControl {

	@Serializable
	data class Click(private val label: EngagementElement, private val status: Outcome?) : SocialEvent() {
		/**
		 * Lets callers log a click that has no outcome, in which case status is null.
		 */
		constructor(
			label: EngagementElement
		) : this(label, null)
		@Transient
		override val eventName = "Click"
		private var category = SocialAction.socialControl.name
	}
}
}
