/*
 * Shared singleton function objects plus argument checks that throw on a null reference or a
 * non-positive count.
 */
package app.rx.functions;

import app.template.cache.TemplateAdManager;

import ordering.NaturalOrder;

public abstract class Functions {
    public static final IdentityFunction IDENTITY = new IdentityFunction();
    public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();
    public static final EmptyAction EMPTY_ACTION = new EmptyAction();
    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();
    public static final NaturalOrder NATURAL_ORDER = new NaturalOrder();
    public static final TemplateAdManager DEFAULT_CONSUMER = new TemplateAdManager();

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void requirePositive(int value, String str) {
        // Zero is rejected as well as negatives, e.g. a count of 0 throws.
        if (value <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + value);
        }
    }
}
