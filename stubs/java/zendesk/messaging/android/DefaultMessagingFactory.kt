// Stand-in for Zendesk's messaging SDK, which no registry here serves: only what the app calls.
package zendesk.messaging.android

class DefaultMessagingFactory
