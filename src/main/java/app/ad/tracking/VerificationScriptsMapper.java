/*
 * Takes the JSONArray that settings.F returns for "omid_verification_script_resources" (given null
 * as second argument) and hands it to the wrapped VerificationScriptParser, returning its list; a
 * null array therefore yields an empty list.
 */
package app.ad.tracking;

import app.function.ResultMapper;

import com.applovin.impl.f6_2;

import java.util.List;

import org.json.JSONArray;

public final class VerificationScriptsMapper implements ResultMapper {

    public final ResultMapper delegate;

    public VerificationScriptsMapper(VerificationScriptParser parser) {

        this.delegate = parser;
    }

    @Override // app.function.ResultMapper
    public final Object apply(Object input) {
        f6_2 settings = (f6_2)input;
        JSONArray verification_list = settings.F("omid_verification_script_resources", null);
        return (List)this.delegate.apply(verification_list);
    }
}
