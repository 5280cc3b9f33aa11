package com.android.riches.creater.region;

/**
 * The task to login the user with the typed name and password.
 */
final class LoginTask implements Runnable {
    final LoginPresenter presenter;
    private final String uname;
    private final String passwd;

    LoginTask(LoginPresenter presenter, String uname, String passwd) {
        this.presenter = presenter;
        this.uname = uname;
        this.passwd = passwd;
    }

    @Override
    public final void run() {
        presenter.doLogin(uname, passwd, null, true);
    }
}
