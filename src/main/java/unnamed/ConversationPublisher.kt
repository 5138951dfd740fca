package unnamed

import com.aldenia.domain.account.model.AccountSession

/** Publishes assistant conversations to a customer's account, authorised by [AccountSession]. */
interface ConversationPublisher {
    suspend fun publishConversation(customerId: Long, conversation: String, session: AccountSession)

    suspend fun publishConversations(customerId: Long, conversations: List<Conversation>, session: AccountSession): Any?
}
