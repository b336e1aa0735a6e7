/*
 * Holds a mutable token string and compares, hashes and prints by it alone. Two holders with equal
 * tokens, including two null tokens, are equal and share a hash code.
 */
package firebase.datacollection;

import com.google.android.gms.common.internal.Objects;

public final class TokenHolder {

    public String token;

    @Override
    public final boolean equals(Object o_) {
        if (!(o_ instanceof TokenHolder)) {
            return false;
        } else {
            TokenHolder other = (TokenHolder) o_;
            return Objects.equal(this.token, other.token);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.token);
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
