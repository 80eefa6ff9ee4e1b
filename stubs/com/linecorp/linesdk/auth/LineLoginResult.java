/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served by any registry reachable
 * here. Written for this project from its callers. The LINE sign-in service is not reachable here
 * either: no activity answers the login intent, so every login ends in an error, unless a test hands
 * in a result intent that carries a LineLoginResult.
 */
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

/**
 * The outcome of a login. It travels in the login activity's result intent under
 * {@link LineLoginApi#EXTRA_LOGIN_RESULT}.
 */
public class LineLoginResult implements Parcelable {
    private final LineApiResponseCode responseCode;
    private final LineCredential lineCredential;
    private final LineApiError errorData;

    LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential, LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineCredential = lineCredential;
        this.errorData = errorData;
    }

    /** The result of a login the user cancelled. */
    public static LineLoginResult canceledError() {
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("cancelled"));
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /** The credential, or null when the login did not succeed. */
    public LineCredential getLineCredential() {
        return lineCredential;
    }

    public LineApiError getErrorData() {
        return errorData;
    }

    /** Builds a LineLoginResult (SUCCESS with a credential, or an error code with its data). */
    public static class Builder {
        private LineApiResponseCode responseCode = LineApiResponseCode.SUCCESS;
        private LineCredential lineCredential;
        private LineApiError errorData;

        public Builder responseCode(LineApiResponseCode responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder lineCredential(LineCredential lineCredential) {
            this.lineCredential = lineCredential;
            return this;
        }

        public Builder errorData(LineApiError errorData) {
            this.errorData = errorData;
            return this;
        }

        public LineLoginResult build() {
            return new LineLoginResult(responseCode, lineCredential, errorData);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(responseCode.name());
        LineAccessToken token = lineCredential == null ? null : lineCredential.getAccessToken();
        out.writeString(token == null ? null : token.getTokenString());
        out.writeLong(token == null ? 0 : token.getExpiresInMillis());
        out.writeLong(token == null ? 0 : token.getIssuedClientTimeMillis());
        out.writeString(errorData == null ? null : errorData.getMessage());
    }

    public static final Creator<LineLoginResult> CREATOR = new Creator<LineLoginResult>() {
        @Override
        public LineLoginResult createFromParcel(Parcel in) {
            LineApiResponseCode code = LineApiResponseCode.valueOf(in.readString());
            String token = in.readString();
            long expiresIn = in.readLong();
            long issuedAt = in.readLong();
            String error = in.readString();
            return new LineLoginResult(code,
                    token == null ? null : new LineCredential(new LineAccessToken(token, expiresIn, issuedAt)),
                    error == null ? null : new LineApiError(error));
        }

        @Override
        public LineLoginResult[] newArray(int size) {
            return new LineLoginResult[size];
        }
    };
}
