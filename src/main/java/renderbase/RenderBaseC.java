/*
 * Empty abstract extension of AppUtils; everything it has comes from there.
 */
package renderbase;

import app.util5.AppUtils;

public abstract class RenderBaseC extends AppUtils {}
