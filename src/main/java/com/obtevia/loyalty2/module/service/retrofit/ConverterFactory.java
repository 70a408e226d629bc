/*
 * Supplies Retrofit body converters in one of three modes, chosen by the kind given to the
 * constructor. Kind 0 wraps whichever later factory converts the response type. Kind 1 matches raw
 * OkHttp bodies, Void and unit types to fixed converters from BuiltInConverters. Any other kind
 * handles only Optional responses, delegating to the converter for the wrapped type. Each mode
 * returns null for types it does not handle, which makes Retrofit ask the next factory in its
 * list.
 */
package com.obtevia.loyalty2.module.service.retrofit;

import converters.WrappingConverter;

import retrofit2.Retrofit;

import java.util.Optional;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.main.CallbackAdapter;

import http.BuiltInConverters;
import retrofit2.Converter;
import http.ConverterUtils;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Streaming;

public final class ConverterFactory extends Converter.Factory {
    // Selects which converter set this factory provides
    public final int kind;

    public ConverterFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        switch (kind) {
            case 1:
                // Only RequestBody parameters or their subclasses are matched in kind 1. Every
                // other type gets null and falls to later factories.
                return RequestBody.class.isAssignableFrom(ConverterUtils.getRawType(type)) ? BuiltInConverters.q : null;
            default:
                return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        switch (kind) {
            case 0: {
                // Passing this as skipPast makes Retrofit search only the factories after this
                // one, so the wrapper never finds and wraps itself.
                Converter converter = retrofit.nextResponseBodyConverter(this, type, annotations);
                return new WrappingConverter(10, converter);
            }
            case 1:
                // A ResponseBody result gets a different converter when the method carries
                // @Streaming than when it does not. Void and unit types have their own converters,
                // and anything else returns null.
                return type == ResponseBody.class
                        ? ConverterUtils.isAnnotationPresent(annotations, Streaming.class) ? BuiltInConverters.r : BuiltInConverters.p
                        : type == Void.class ? BuiltInConverters.t : ConverterUtils.isUnit(type) ? BuiltInConverters.s : null;
            default: {
                Class<?> rawType = ConverterUtils.getRawType(type);
                CallbackAdapter optionalConverter = null;
                if (rawType == Optional.class) {
                    // Optional must be declared with its type argument, because the cast to
                    // ParameterizedType needs it; for Optional<Item> the delegate converts Item. A
                    // null skipPast starts the search at the first registered factory.
                    Converter delegate = retrofit.nextResponseBodyConverter(null, ConverterUtils.getParameterUpperBound(0, (ParameterizedType) type), annotations);
                    optionalConverter = new CallbackAdapter(9, delegate);
                }
                return optionalConverter;
            }
        }
    }
}
