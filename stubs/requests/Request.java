// Stand-in for Request, a kotlin-reflect internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package requests;

public interface Request<T> {
}
