/*
 * Two suspend helpers hand conversations to a ConversationPublisher for one customer and session:
 * one publishes a single conversation by its id, and the other passes a whole list through.
 */
package unnamed

import com.aldenia.domain.account.model.AccountSession

internal suspend fun sessionUpdateCoroutine(
    conversationPublisher: ConversationPublisher,
    customerId: Long,
    conversation: Conversation,
    session: AccountSession,
) {
    conversationPublisher.publishConversation(
        customerId = customerId,
        conversation = conversation.id,
        session = session,
    )
}

internal suspend fun sessionUpdateListCoroutine(
    conversationPublisher: ConversationPublisher,
    customerId: Long,
    conversations: List<Conversation>,
    session: AccountSession,
) = conversationPublisher.publishConversations(
    customerId = customerId,
    conversations = conversations,
    session = session,
)
