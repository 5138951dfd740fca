/*
 * Holds one customer's session: id, phone, access and refresh tokens, email and display name, with
 * only the access token required to be non-null. copy builds a session that keeps the given
 * session's tokens but takes a new id, phone, email and name. equals and hashCode cover all six
 * fields, while matchesCredentials compares only the id and the two tokens. The customer id is
 * returned by getCustomerId and getUserId and as the SessionScope account id.
 */
package com.aldenia.domain.account.model;

import unnamed.CoroutineUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SessionScope;
import unnamed.Strings;

/**
 * Customer session credentials; {@link #toString()} hides every value.
 */
public final class AccountSession implements SessionScope.Session {
    private final long customerId;
    private final String phoneNumber;
    private final String accessToken;
    private final String refreshToken;
    private final String email;
    private final String displayName;

    public AccountSession(long customerId, String phoneNumber, String accessToken, String refreshToken, String email, String displayName) {
        // getClass() throws NullPointerException if accessToken is null; every other string may be
        // null.
        accessToken.getClass();
        this.customerId = customerId;
        this.phoneNumber = phoneNumber;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.email = email;
        this.displayName = displayName;
    }
    /**
     * Only the two tokens come from session; the id, phone, email and name are the arguments, so
     * passing nulls clears those fields in the result.
     */
    public static AccountSession copy(AccountSession session, long customerId, String phoneNumber, String email, String displayName) {
        String accessToken;

        accessToken = session.accessToken;
        String refreshToken;

        refreshToken = session.refreshToken;
        session.getClass();
        accessToken.getClass();
        return new AccountSession(customerId, phoneNumber, accessToken, refreshToken, email, displayName);
    }
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final long getUserId() {
        return this.customerId;
    }

    /** The assistant's account id (SessionScope): the customer id. */
    @Override
    public final Long accountId() {
        return this.customerId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getEmail() {
        return this.email;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountSession)) {
            return false;
        }
        AccountSession accountSession = (AccountSession) obj;
        if (this.customerId != accountSession.customerId || !CoroutineUtils.isEqual(this.phoneNumber, accountSession.phoneNumber)) {
            return false;
        }
        String ownToken = this.accessToken;
        String otherToken = accountSession.accessToken;
        if (!CoroutineUtils.isEqual(ownToken, otherToken)) {
            return false;
        }
        if (!CoroutineUtils.isEqual(this.refreshToken, accountSession.refreshToken)) {
            return false;
        }
        if (!CoroutineUtils.isEqual(this.email, accountSession.email) || !CoroutineUtils.isEqual(this.displayName, accountSession.displayName)) {
            return false;
        }
        return true;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    /**
     * Ignores phone, email and name: two sessions with the same id and tokens but different emails
     * match here even though equals returns false.
     */
    public final boolean matchesCredentials(AccountSession accountSession) {
        accountSession.getClass();
        if (this.customerId != accountSession.customerId || !CoroutineUtils.isEqual(this.accessToken, accountSession.accessToken)) {
            return false;
        }
        if (!CoroutineUtils.isEqual(this.refreshToken, accountSession.refreshToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the field order of equals with multiplier 31, so equal sessions hash alike; a
        // null field adds 0, and Strings.hashCombine folds in the access token at its place in the
        // chain.
        int hashCode = Long.hashCode(this.customerId) * 31;
        String phone = this.phoneNumber;
        int hashCodeCombine = Strings.hashCombine((hashCode + (phone == null ? 0 : phone.hashCode())) * 31, 31, this.accessToken);
        String refresh = this.refreshToken;
        int refreshHash = (hashCodeCombine + (refresh == null ? 0 : refresh.hashCode())) * 31;
        String mail = this.email;
        int emailHash = (refreshHash + (mail == null ? 0 : mail.hashCode())) * 31;
        String name = this.displayName;
        return emailHash + (name != null ? name.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AccountSession([REDACTED])";
    }

    /**
     * Bit 16 of defaultsMask replaces email with null and bit 32 replaces displayName; no other
     * bit has an effect here. For example, mask 48 nulls both.
     */
    public AccountSession(long customerId, String phoneNumber, String accessToken, String refreshToken, String email, String displayName, int defaultsMask, DefaultConstructorMarker marker) {
        this(customerId, phoneNumber, accessToken, refreshToken, (defaultsMask & 16) != 0 ? null : email, (defaultsMask & 32) != 0 ? null : displayName);
    }
}
