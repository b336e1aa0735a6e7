package concurrent.tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future-kääre, joka sallii puuttuvan delegaatin ja palauttaa virhetilanteissa null.
 */
public final class DelegatingFuture implements Future {

    /**
     * May be null. Every method then returns false or null instead of throwing.
     */
    public final Future delegate;

    public DelegatingFuture(Future delegate) {
        super();
        this.delegate = delegate;
    }

    /**
     * Peruuta suoritus
     * @param mayInterruptIfRunning true, jos käynnissä oleva suoritus saa keskeytyä
     * @return delegaatin tulos, tai false jos delegaattia ei ole
     */
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        Future delegate = this.delegate;
        return delegate != null ? delegate.cancel(mayInterruptIfRunning) : false;
    }

    /**
     * Blokkaa ja palauttaa kun tulos on valmis.
     * @return resultin arvo, tai null jos delegaattia ei ole tai suoritus epäonnistui
     */
    @Override
    public final Object get() {
        // A null result means a missing delegate, a failed task, an interruption, or a task that
        // actually produced null. Callers cannot tell these apart. CancellationException is not
        // caught and reaches the caller.
        try {
            Future delegate = this.delegate;
            if (delegate != null) {
                return delegate.get();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().getName();
            // Restores the interrupt flag so code further up still sees the interruption.
            Thread.currentThread().interrupt();
        } catch (ExecutionException ignored) {
        }

        return null;
    }

    /**
     * Blokkaa ja palauttaa kun tulos on valmis tai määritetty aika umpeutuu.
     * @param timeout aikaraja yksikössä unit
     * @param unit aikayksikkö
     * @return resultin arvo, jos valmistui ajoissa, muuten null
     */
    @Override
    public final Object get(long timeout, TimeUnit unit) {
        // A timeout also yields null, the same as a failure or a missing delegate.
        // CancellationException still reaches the caller.
        try {
            Future delegate = this.delegate;
            if (delegate != null) {
                return delegate.get(timeout, unit);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().getName();
            // Re-sets the interrupt flag that InterruptedException cleared.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
        } catch (TimeoutException e) {
            Thread.currentThread().getName();
        }

        return null;
    }

    /**
     * Tarkistaa onko tämä peruutettu.
     * @return true, jos onnistuneesti peruutettu.
     * @see #cancel(boolean)
     */
    @Override
    public final boolean isCancelled() {
        Future delegate = this.delegate;
        return delegate != null ? delegate.isCancelled() : false;
    }

    /**
     * Onko tehty eli valmistunut? Voi olla onnistunut suoritus tai peruutettu.
     * @return tieto onko task valmis tai peruutettu.
     * @see #isCancelled()
     */
    @Override
    public final boolean isDone() {
        Future delegate = this.delegate;
        return delegate != null ? delegate.isDone() : false;
    }
}
