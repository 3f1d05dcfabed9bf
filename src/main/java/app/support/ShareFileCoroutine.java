/*
 * A coroutine body that opens the system share chooser for one file URI. create copies the
 * captured context and URI into a new instance for each continuation, invoke builds one and runs
 * it at once, and invokeSuspend finishes in a single step without suspending.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import im.crisp.client.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShareFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $imageUri;

    public ShareFileCoroutine(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$imageUri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShareFileCoroutine(this.$context, this.$imageUri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareFileCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is thrown here, before any intent is built or started.
        ResultKt.throwOnFailure(result);
        Context context = this.$context;
        // The generic octet-stream type lets any file handler be offered, and the read-URI grant
        // lets the chosen app open the content URI; the chooser title comes from the share-with
        // string resource.
        context.startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("application/octet-stream").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra("android.intent.extra.STREAM", this.$imageUri), context.getString(R.string.abc_shareactionprovider_share_with)));
        return Unit.INSTANCE;
    }


}
