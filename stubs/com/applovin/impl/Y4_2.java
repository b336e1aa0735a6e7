// Stand-in for com.applovin.impl.Y4_2, AppLovin's mediated ad (renamed; no served package holds it): an ad response
// (E1_2) that a mediation adapter loads; no ad is ever loaded in this app.
package com.applovin.impl;

public class Y4_2 extends E1_2 {
}
