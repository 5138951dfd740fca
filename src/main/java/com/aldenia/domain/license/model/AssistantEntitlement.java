/*
 * Immutable value record for one customer's assistant entitlement. It holds a status string,
 * whether the assistant is allowed, and expiry and sync instants in epoch seconds. Equality,
 * hashing and the string form all cover every one of the five fields, so two records that differ
 * only in their sync time are unequal.
 */
package com.aldenia.domain.license.model;

import unnamed.CoroutineUtils;
import unnamed.Strings;

public final class AssistantEntitlement {
  private final long customerId;
  private final String status;
  private final long expiresAtEpochSeconds;
  private final boolean assistantAllowed;
  private final long syncedAtEpochSeconds;

  public AssistantEntitlement(long customerId, String status, long expiresAtEpochSeconds, boolean assistantAllowed, long syncedAtEpochSeconds) {
    // Fails fast with a NullPointerException when status is null; it is the only reference field,
    // since the other four are primitives.
    status.getClass();
    this.customerId = customerId;
    this.status = status;
    this.expiresAtEpochSeconds = expiresAtEpochSeconds;
    this.assistantAllowed = assistantAllowed;
    this.syncedAtEpochSeconds = syncedAtEpochSeconds;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AssistantEntitlement)) {
      return false;
    }
    AssistantEntitlement assistantEntitlement = (AssistantEntitlement) obj;
    // Fields are compared in declaration order and the first mismatch returns false, so a
    // differing customerId settles the result without looking at the rest.
    if (this.customerId != assistantEntitlement.customerId) {
      return false;
    }
    if (!CoroutineUtils.areEqual(this.status, assistantEntitlement.status)) {
      return false;
    }
    if (this.expiresAtEpochSeconds != assistantEntitlement.expiresAtEpochSeconds) {
      return false;
    }
    if (this.assistantAllowed != assistantEntitlement.assistantAllowed) {
      return false;
    }
    // The sync time takes part in equality, so a re-synced copy of otherwise identical data is not
    // equal to the old one.
    return this.syncedAtEpochSeconds == assistantEntitlement.syncedAtEpochSeconds;
  }

  @Override
  public final int hashCode() {
    int hashLong = Strings.combineHash(Long.hashCode(this.customerId) * 31, 31, this.status);
    // Each step multiplies the running total by 31 before adding the next field's hash, in the
    // same field order that equals uses.
    int hashLong2 = (Long.hashCode(this.expiresAtEpochSeconds) + hashLong) * 31;
    int hashCode = (Boolean.hashCode(this.assistantAllowed) + hashLong2) * 31;
    return Long.hashCode(this.syncedAtEpochSeconds) + hashCode;
  }

  @Override
  public final String toString() {
    long customerId = this.customerId;
    String status = this.status;
    long expiresAtEpochSeconds = this.expiresAtEpochSeconds;
    boolean assistantAllowed = this.assistantAllowed;
    long syncedAtEpochSeconds = this.syncedAtEpochSeconds;
    StringBuilder sb = new StringBuilder("AssistantEntitlement(customerId=");
    sb.append(customerId);
    sb.append(", status=");
    sb.append(status);
    sb.append(", expiresAtEpochSeconds=");
    sb.append(expiresAtEpochSeconds);
    sb.append(", assistantAllowed=");
    sb.append(assistantAllowed);
    sb.append(", syncedAtEpochSeconds=");
    sb.append(syncedAtEpochSeconds);
    sb.append(")");
    return sb.toString();
  }
}
