package com.mintegral.msdk.base.dao;

/** Lock for creating the DAO singletons. */
public final class DaoLock {
}
