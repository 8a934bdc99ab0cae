package com.welretia.tuttidata.obfuscated;

/**
 * Holds the arguments of a login call made while init is still running. finishInit runs it once
 * the match reply arrives, whether init succeeded or failed.
 */
class PendingLogin implements Runnable {
    private final String userId;

    private final String accountType;

    private final int accountSex;

    private final int accountAge;

    private final TuttiDataSdk owner;

    public PendingLogin(TuttiDataSdk owner, String userId, String accountType,
                        int accountSex, int accountAge) {
        this.owner = owner;
        this.userId = userId;
        this.accountType = accountType;
        this.accountSex = accountSex;
        this.accountAge = accountAge;
    }

    @Override
    public void run() {
        owner.doLogin(userId, accountType, accountSex, accountAge);
    }
}
