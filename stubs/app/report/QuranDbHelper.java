// Stand-in for app.report.QuranDbHelper, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.report;

public class QuranDbHelper implements Runnable {
    @Override
    public void run() { }
    public QuranDbHelper(Object a0) {}
}
