/*
 * Empty abstract class extending AppUtils, adding no members of its own.
 */
package app.base;

import app.util5.AppUtils;

public abstract class TemplateBaseD extends AppUtils {
}
