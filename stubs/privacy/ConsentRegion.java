// Stand-in for privacy.ConsentRegion, the consent flow's region setting in the bundled AppLovin SDK (renamed; no served package holds it); only the constants the bundled code names.
package privacy;

public enum ConsentRegion {
    GDPR
}
