// Stand-in for com.applovin.impl.v2_2, the consent flow settings of the bundled AppLovin SDK (shrunk; no served package holds it): the configured region.
package com.applovin.impl;

import privacy.ConsentRegion;

public class v2_2 {
    public ConsentRegion A;
}
