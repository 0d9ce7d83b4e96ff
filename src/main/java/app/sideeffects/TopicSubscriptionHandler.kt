/*
 * Keeps topic subscriptions in step with tenant activation. Deactivating a tenant other than the
 * primary drops its all and news topics; activating a tenant subscribes the primary tenant's
 * topics and, when it differs, the activated tenant's as well.
 */
package app.sideeffects

import com.google.firebase.messaging.FirebaseMessaging
import app.store2.ViewEvent as AppEvent
import app.store2.AppState

object TopicSubscriptionHandler {

    fun handleEvent(event: AppEvent, state: AppState) {
        if (event is AppEvent.Deactivated) {
            val tenant = event.tenant
            // Deactivating the primary tenant leaves its topics subscribed.
            if (tenant.name != state.primaryTenant.name) {
                FirebaseMessaging.getInstance().let {
                    it.unsubscribeFromTopic(NotificationScheduler.topicName("all", tenant.prefix))
                    it.unsubscribeFromTopic(NotificationScheduler.topicName("news", tenant.prefix))
                }
            }
        } else if (event is AppEvent.Activated) {
            val context = state.context
            if (state.primaryTenant.name == event.tenant.name) {
                NotificationScheduler.subscribeTenantTopics(context, event.tenant)
            } else {
                NotificationScheduler.subscribeTenantTopics(context, state.primaryTenant)
                NotificationScheduler.subscribeTenantTopics(context, event.tenant)
            }
            NotificationScheduler.messaging().token.addOnCompleteListener { }
        }
    }
}
