/*
 * Builds JSON converters from parts of the stored retrofit object. For a response type it pairs
 * retrofit.I with the value retrofit.P.K returns for that type in a c_2, wrapped in
 * JsonResponseBodyConverter. For a request type it pairs retrofit.M with that same per-type value
 * in an f_2, wrapped in JsonRequestBodyConverter together with the stored mediaType.
 */
package app.json2;

import Dg.H_2;
import Dg.j_2;
import Dg.k_2;

import Eg.D_2;
import Eg.h;

import fa.L_2;
import fa.b_2;
import fa.c_2;
import fa.f_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class JsonConverterFactory  extends j_2 {

    public final b_2 retrofit;
    public final h mediaType;


    /**
     * Built from the literal "application/json; charset=UTF-8".
     */
    public static final h JSON_MEDIA_TYPE = D_2.B ("application/json; charset=UTF-8");

    public JsonConverterFactory(  b_2 retrofit, h mediaType) {
        this.retrofit = retrofit;
        this.mediaType = mediaType;

    }


    @Override
    public final k_2 responseBodyConverter(Type type,
                                              Annotation[] annotations, H_2 retrofit) {
        final b_2 retro = this.retrofit;
        L_2 typeDescription = retro.P.K(type);
        final c_2  converter = new c_2(retro, retro.I, typeDescription);
        return new JsonResponseBodyConverter(converter);
    }

    @Override
    public final k_2 requestBodyConverter(Type type,
                                                            Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                            H_2 retrofit) {
        final b_2 retro = this.retrofit;

        L_2 typeDescription = retro.P.K(type);
        final f_2 requestBuilder = new f_2(retro, retro.M, typeDescription);

        return new JsonRequestBodyConverter(requestBuilder, mediaType);
    }


}
