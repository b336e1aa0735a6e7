// Stand-in for app.extension.ExtensionParser, kotlin-stdlib's coroutine intrinsics (bundled copy, renamed): a suspend block bound to its receiver and completion; only the members the bundled code calls.
package app.extension;

public class ExtensionParser {
    public static app.coroutine.AbstractCoroutine createCoroutineUnintercepted(app.db.DatabaseProvider block, app.coroutine.AbstractCoroutine receiver, app.coroutine.AbstractCoroutine completion) { return new BlockCoroutine(block, receiver, completion); }
    public static app.coroutine.AbstractCoroutine intercepted(app.coroutine.AbstractCoroutine coroutine) { return coroutine; }

    /** The block bound to its receiver: resuming it runs the block and hands its result to the completion. */
    static final class BlockCoroutine extends app.coroutine.AbstractCoroutine {
        private final app.db.DatabaseProvider block;
        private final app.coroutine.AbstractCoroutine receiver;
        private final app.coroutine.AbstractCoroutine completion;

        BlockCoroutine(app.db.DatabaseProvider block, app.coroutine.AbstractCoroutine receiver, app.coroutine.AbstractCoroutine completion) {
            this.block = block;
            this.receiver = receiver;
            this.completion = completion;
        }

        @Override
        public void resumeWith(Object value) {
            Object result;
            try {
                result = block.invoke(receiver, completion);
            } catch (Throwable th) {
                result = new app.lang.FailureResult(th);
            }
            completion.resumeWith(result);
        }
    }
}
