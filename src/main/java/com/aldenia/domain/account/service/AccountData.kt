package com.aldenia.domain.account.service

/** The account data a verification returns: the signed-in session. */
typealias AccountData = com.aldenia.domain.account.model.AccountSession
