/*
 * Starts phone-number verification on a FirebaseAuth instance and builds phone credentials from a
 * verification ID and an SMS code. The four public verifyPhoneNumber overloads check their
 * arguments and pick an executor. With an Activity they use the main-thread executor; without one
 * they use the caller's executor and pass a null Activity. All four go through one private method
 * that forwards to FirebaseAuth. Results come back through a PhoneAuthCallbacks subclass, whose
 * onCodeSent receives a ForceResendingToken that can be passed back in.
 */
package auth.internal;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * 封装了相关手机号验证操作，并创建在Firebase认证中使用的手机号凭据
 */
public class PhoneAuthProvider {
    /**
     * {@link FirebaseAuth}实例
     */
    public FirebaseAuth firebaseAuth;
    /** 手机登录的提供方ID */
    public static final String PROVIDER_ID = "phone";
    public static final String SIGN_IN_METHOD = "phone";

    public PhoneAuthProvider(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }

    /**
     * @param firebaseAuth 与手机登录关联的{@link FirebaseAuth}
     */
    @NonNull
    public static PhoneAuthProvider forAuth(@NonNull FirebaseAuth firebaseAuth) {
        return new PhoneAuthProvider(firebaseAuth);
    }

    /**
     * @see #forAuth(FirebaseAuth)
     */
    @NonNull
    public static PhoneAuthProvider getInstance() {
        // Binds to the default FirebaseApp; like forAuth, each call creates a new provider.
        return new PhoneAuthProvider(FirebaseAuth.getInstance(FirebaseApp.getInstance()));
    }

  public void verifyPhoneNumber(
      @NonNull String phoneNumber,
      long timeoutDuration,
      @NonNull TimeUnit timeoutUnit,
      @NonNull Activity activity,
      @NonNull PhoneAuthCallbacks callbacks) {
    // An empty phone number or a null argument fails here, before anything is forwarded; the
    // main-thread executor goes along with the Activity.
    verifyPhoneNumber(
        Preconditions.checkNotEmpty(phoneNumber),
        timeoutDuration,
        timeoutUnit,
        Preconditions.checkNotNull(activity),
        TaskExecutors.MAIN_THREAD,
        Preconditions.checkNotNull(callbacks),
        null);
  }

  public void verifyPhoneNumber(
      @NonNull String phoneNumber,
      long timeoutDuration,
      @NonNull TimeUnit timeoutUnit,
      @NonNull Executor executor,
      @NonNull PhoneAuthCallbacks callbacks) {
    // This variant has no Activity, so it forwards null with the caller's executor.
    verifyPhoneNumber(
        Preconditions.checkNotEmpty(phoneNumber),
        timeoutDuration,
        timeoutUnit,
        null,
        Preconditions.checkNotNull(executor),
        Preconditions.checkNotNull(callbacks),
        null);
  }

  public void verifyPhoneNumber(
      @NonNull String phoneNumber,
      long timeoutDuration,
      @NonNull TimeUnit timeoutUnit, // 超时时长的单位
      @NonNull Activity activity,
      @NonNull PhoneAuthCallbacks callbacks, // 验证相关回调
      @Nullable ForceResendingToken token) {
    // Same as the first Activity overload, except the caller's resend token is passed through.
    verifyPhoneNumber(
        Preconditions.checkNotEmpty(phoneNumber),
        timeoutDuration,
        timeoutUnit,
        Preconditions.checkNotNull(activity),
        TaskExecutors.MAIN_THREAD,
        Preconditions.checkNotNull(callbacks),
        token);
  }

  public void verifyPhoneNumber(
      @NonNull String phoneNumber,
      long timeoutDuration,
      @NonNull TimeUnit timeoutUnit, // 超时时长的单位
      @NonNull Executor executor,
      @NonNull PhoneAuthCallbacks callbacks, // 验证相关回调
      @Nullable ForceResendingToken token) {
    verifyPhoneNumber(
        Preconditions.checkNotEmpty(phoneNumber),
        timeoutDuration,
        timeoutUnit,
        null,
        Preconditions.checkNotNull(executor),
        Preconditions.checkNotNull(callbacks),
        token);
  }

  /**
   * Only whether a token was given reaches FirebaseAuth, as the boolean argument; the token object
   * itself is not forwarded, and the last argument is always null.
   */
  private final void verifyPhoneNumber(
      String phoneNumber, // 验证时需要的手机号
      long timeoutDuration,
      TimeUnit timeoutUnit,
      Activity activity,
      Executor executor,
      PhoneAuthCallbacks callbacks, // 用来处理来自Firebase的请求结果的回调事件
      ForceResendingToken token) {
    // 传入令牌时表示强制重发
    this.firebaseAuth.verifyPhoneNumber(
        phoneNumber,
        timeoutDuration,
        timeoutUnit,
        callbacks,
        activity,
        executor,
        token != null,
        null);
  }

    /**
     * 通过验证id和验证码创建手机号凭据
     * @param verificationId 验证id
     * @param smsCode 发送到用户手机里的验证码
     */
    @NonNull
    public static PhoneAuthCredential createCredential(
            @NonNull String verificationId, @NonNull String smsCode) {
        // Fills session info and SMS code, the third group of the credential's constructor check,
        // so an empty verification ID or code throws; autoCreate is set to true.
        return new PhoneAuthCredential(verificationId, smsCode, false, null, true, null, null);
    }

    /**
     * {@link PhoneAuthProvider}的监听回调类.
     */
    public abstract static class PhoneAuthCallbacks {
        /**
         * Shared by every callback instance; here only the default timeout handler uses it.
         */
        public static final Logger logger = new Logger("PhoneAuthProvider");

        /**
         * 成功发送验证码后的响应
         * @param verificationId 验证ID
         * @param forceResendingToken 强制重发验证码时使用
         */
        public void onCodeSent(
                @NonNull String verificationId, @NonNull ForceResendingToken forceResendingToken) {}

        /**
         * 自动获取短信验证码超时时的响应
         * @param verificationId 验证ID
         */
        public void onCodeAutoRetrievalTimeOut(@NonNull String verificationId) {
            logger.i("Sms auto retrieval timed-out.");
        }

        /**
         * 验证完成后的响应
         * @param phoneAuthCredential 验证完成后的凭据
         */
        public abstract void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential);

        /**
         * 请求失败时的处理逻辑
         * @param exception 错误详情
         */
        public abstract void onVerificationFailed(@NonNull FirebaseException exception);
    }

    /**
     * 用于强制重发验证短信的令牌
     */
    @SafeParcelable.Class(creator = "DefaultForceResendingTokenCreator")
    public static class ForceResendingToken extends AbstractSafeParcelable {
        /**
         * Rebuilds the token when it crosses a Parcel boundary.
         */
        public static final Parcelable.Creator<ForceResendingToken> CREATOR =
                new ForceResendingTokenCreator();

        @SafeParcelable.Constructor
        public ForceResendingToken() {}

        public static ForceResendingToken create() {
            return new ForceResendingToken();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The token has no fields, so it parcels as an empty object: a header begun and
            // finished with nothing in between.
            int dataPosition = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.finishObjectHeader(parcel, dataPosition);
        }
    }
}
