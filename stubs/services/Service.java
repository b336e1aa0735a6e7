// Stand-in for Service, a class of an open-source library that the bundled library copies use (renamed by the shrinker); only the members the bundled code calls.
package services;

public class Service {
    public Service() {}
}
