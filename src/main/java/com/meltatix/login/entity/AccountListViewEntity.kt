package com.meltatix.login.entity

/**
 * The account list screen's name for its rows: the same tree node that its presenter builds.
 */
typealias AccountListViewEntity = TreeEntityNode
