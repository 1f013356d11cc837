/*
 * Sends each authentication request to the server as one blocking exchange and turns the reply
 * into a typed response object or exception. Each public method encodes its arguments into ASN.1
 * through a matching input bridge, sends the bytes with a fixed message-type code through
 * AuthAPICommunication.sendReceive, and decodes the reply with an output bridge. When the decoded
 * transaction details carry a nonzero response code, a ServerException is built and mapped to a
 * specific exception, either inline or through throwAuthException or throwQuaterenIDAuthException.
 * No state is kept between calls, because every method creates its own ASN1Parser. getTokenType
 * converts a numeric code into an AuthTokenType.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.QuaterenIDChallengeResponse;
import com.quateren.webfort.authentication.api.QuaterenIDResponse;
import com.quateren.webfort.authentication.api.AuthQnAInfo;
import com.quateren.webfort.authentication.api.AuthResponse;
import com.quateren.webfort.authentication.api.AuthTokenResponse;
import com.quateren.webfort.authentication.api.AuthTokenType;
import com.quateren.webfort.authentication.api.CustomAuthResponse;
import com.quateren.webfort.authentication.api.CustomChallengeResponse;
import com.quateren.webfort.authentication.api.PAMResponse;
import com.quateren.webfort.authentication.api.QnAResponse;
import com.quateren.webfort.authentication.api.UPChallengeResponse;
import com.quateren.webfort.authentication.api.exception.AttemptsExhaustedException;
import com.quateren.webfort.authentication.api.exception.CredReissuedException;
import com.quateren.webfort.authentication.api.exception.InactiveAccountException;
import com.quateren.webfort.authentication.api.exception.InvalidCredException;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.exception.CredentialNotFoundException;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.SDKException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;
import com.quateren.webfort.common.api.impl.ASN1Parser;
import com.quateren.webfort.common.api.impl.CommonErrorCodes;
import com.quateren.webfort.common.api.impl.CommonUtil;
import com.quateren.webfort.common.api.impl.TransactionDetailsImpl;

public class AuthUtil {
    
    /**
     * Public numeric codes for the kinds of result message. getTokenType switches on its own
     * literal numbers and never reads these constants, so changing a value here does not change
     * what getTokenType returns.
     */
    public static final int RESMSG_STR_REASON = 1;
    public static final int RESMSG_PROP_AUTH_TOKEN = 2;
    public static final int RESMSG_OTP_AUTH_TOKEN = 3;
    public static final int RESMSG_SAML20_AUTH_TOKEN = 4;
    public static final int RESMSG_SAML11_AUTH_TOKEN = 5;
    public static final int RESMSG_NO_TOKEN = 7;
    public static final int RESMSG_CUSTOM_AUTH_TOKEN = 100;

    /**
     * Message-type codes passed as the first argument of AuthAPICommunication.sendReceive. Each
     * request method pairs one code with one input bridge, so the code and the encoded body travel
     * together and must be changed together.
     */
    private static int MSGTYPE_AUTHTOKENVERIFY = 1001;
    private static int MSGTYPE_GETPAM = 2005;
    private static int MSGTYPE_VERIFYPASSWORD = 1010;
    private static int MSGTYPE_GETPASSWORDCHALLENGE = 1011;
    private static int MSGTYPE_GETQUESTIONS = 1022;
    private static int MSGTYPE_VERIFYANSWERS = 1023;
    private static int MSGTYPE_VERIFYSIGNEDCHALLENGE = 1030;
    private static int MSGTYPE_VERIFYSIGNEDDATA = 1031;
    private static int MSGTYPE_GETARCOTIDCHALLENGE = 1032;
    private static int MSGTYPE_GETARCOTID = 1033;
    private static int MSGTYPE_VERIFYOTP = 1040;
    private static int MSGTYPE_VERIFY_PLAIN = 1046;
    private static int MSGTYPE_EXT_GET_CHALLENGE = 1050;
    private static int MSGTYPE_EXT_VERIFY_CREDENTIAL = 1051;

    /**
     * Public and not final, so any code can reassign them. This class declares them and does not
     * read them in any of its methods.
     */
    public static int QID_QUESTION_UNIT_SIZE = 2;
    public static int QID_QUESTION_ANSWER_UNIT_SIZE = 3;

    private static int MSGTYPE_VERIFY_OATH_OTP = 1060;
    private static int MSGTYPE_SYNC_OATH_OTP = 1061;    
    private static int MSGTYPE_VERIFY_QUATEREN_OTP = 1070;
    private static int MSGTYPE_SYNC_QUATEREN_OTP = 1071;    
    private static int MSGTYPE_VERIFY_QUATEREN_EMV = 1080;
    private static int MSGTYPE_SYNC_QUATEREN_EMV = 1081;    
    
    /**
     * Fetches the PAM data for a user in an organisation. It is the only method here that declares
     * UserNotFoundException. On error it calls CommonUtil.throwUNFCommonExceptions instead of
     * throwCommonExceptions, and it maps no response codes itself before that call.
     */
    public static PAMResponse authGetPAM(String userName, String orgName, AdditionalInput additionalInput) throws ServerUnreachableException,
            UserNotFoundException, TransactionException, SDKNotInitializedException, InvalidParamException, SDKInternalErrorException {

        // A fresh parser per call means concurrent calls share no parser state.
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // The user name, organisation name and additional input are encoded into one ASN.1
            // value, and the encoded bytes are sent under MSGTYPE_GETPAM. The reply bytes land in
            // out.
            out = AuthAPICommunication.sendReceive(MSGTYPE_GETPAM, asn1Parser.encode(
                           UserOrgAdditionalInputASNBridge.toASN1Primitive(userName, orgName, additionalInput) ));
        } catch (SDKException e) {
            // Transport failures surface as SDKException and are handed to
            // CommonUtil.throwCommunicationExceptions. The method declares only the specific
            // exception types, not SDKException itself.
            CommonUtil.throwCommunicationExceptions(e);
        }

        GetPAMOutputASNBridge getPAMOutputASNBridge = new GetPAMOutputASNBridge();
        // The cast holds because GetPAMOutputASNBridge is the bridge that builds the PAMResponse
        // from the reply bytes.
        PAMResponse pamResponse = (PAMResponse) asn1Parser.decode(out, getPAMOutputASNBridge);
        // A response code of 0 is the only value treated as success. Every other value goes down
        // the error path.
        if (pamResponse.getTransactionDetails().getResponseCode() != 0) {

            // getServerException takes the implementation class, so the transaction details are
            // cast to TransactionDetailsImpl first. Every method in this class repeats this cast.
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) pamResponse.getTransactionDetails());
        
            CommonUtil.throwUNFCommonExceptions(servExc);
        }

        return pamResponse;
    }

    /**
     * Checks an existing authentication token string instead of a user's credentials. Any nonzero
     * code goes straight to CommonUtil.throwCommonExceptions, so this method never throws the
     * credential-specific exceptions the verify methods use.
     */
    public static AuthTokenResponse authTokenVerify(String authToken, AdditionalInput additionalInput) throws ServerUnreachableException, TransactionException,
                SDKNotInitializedException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;
        try {
            // Only the token and the additional input are encoded; no user or organisation name is
            // sent.
            out = AuthAPICommunication.sendReceive(MSGTYPE_AUTHTOKENVERIFY, asn1Parser.encode(
                           TokenVerifyInputASNBridge.toASN1Primitive(authToken, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);
        }
        
        TokenResponseASNBridge tokenVerifyOutputASNBridge = new TokenResponseASNBridge();
        // TokenResponseASNBridge builds the AuthTokenResponse that is returned unchanged on
        // success.
        AuthTokenResponse authTokenResponse = (AuthTokenResponse) asn1Parser.decode(out, tokenVerifyOutputASNBridge);
        
        if (authTokenResponse.getTransactionDetails().getResponseCode() != 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)authTokenResponse.getTransactionDetails());
            CommonUtil.throwCommonExceptions(servExc);
        }

        return authTokenResponse;

    }

    /**
     * Requests a challenge with nothing but the additional input, so the request names no user or
     * organisation. Errors take the common path only.
     */
    public static QuaterenIDChallengeResponse aidGetChallenge(AdditionalInput additionalInput) throws ServerUnreachableException, 
        TransactionException, SDKNotInitializedException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // AdditionalInputASNBridge encodes the additional input alone as the whole request
            // body.
            out = AuthAPICommunication.sendReceive(MSGTYPE_GETARCOTIDCHALLENGE, asn1Parser.encode(AdditionalInputASNBridge.toASN1Primitive(additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);
        }

        QuaterenIDGetChallengeOutputASNBridge aidGetChallengeOutputASNBridge = new QuaterenIDGetChallengeOutputASNBridge();        
        // The reply is decoded into a QuaterenIDChallengeResponse, which carries the challenge
        // data back to the caller.
        QuaterenIDChallengeResponse aidChallengeResponse = (QuaterenIDChallengeResponse) asn1Parser.decode(out, aidGetChallengeOutputASNBridge);

        if (aidChallengeResponse.getTransactionDetails().getResponseCode() != 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl)aidChallengeResponse.getTransactionDetails());
            CommonUtil.throwCommonExceptions(servExc);
        }

        return aidChallengeResponse;
    }

    /**
     * Requests a password challenge for a user. Unlike the verify methods, it maps error codes
     * inline: an inactive or expired credential becomes InactiveAccountException, and a missing
     * credential becomes CredentialNotFoundException.
     */
    public static UPChallengeResponse upGetPasswordChallenge(String userName, String orgName, AdditionalInput additionalInput) throws ServerUnreachableException, 
        CredentialNotFoundException, InactiveAccountException, SDKNotInitializedException, TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            out = AuthAPICommunication.sendReceive(MSGTYPE_GETPASSWORDCHALLENGE, asn1Parser.encode(
                          UserOrgAdditionalInputASNBridge.toASN1Primitive(userName, orgName, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);
        }

        UPChallengeOutputASNBridge upChallengeOutputASNBridge = new UPChallengeOutputASNBridge();        
        UPChallengeResponse upChallengeResponse = (UPChallengeResponse) asn1Parser.decode(out, upChallengeOutputASNBridge);
        // The response code is read once and reused for each comparison that follows.
        int respCode = upChallengeResponse.getTransactionDetails().getResponseCode();

        if (respCode != 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) upChallengeResponse.getTransactionDetails());
            // For example, a reply coded RESPONSECODE_CREDENTIAL_EXPIRED matches this first test
            // and throws InactiveAccountException carrying that code, so the caller can tell
            // expired from not active. The not-found test then never runs.
            if (respCode == AuthErrorCodes.RESPONSECODE_CREDENTIAL_NOTACTIVE || respCode == AuthErrorCodes.RESPONSECODE_CREDENTIAL_EXPIRED) {

                throw new InactiveAccountException(respCode, servExc);
            } else if (respCode == CommonErrorCodes.RESPONSECODE_CREDENTIAL_NOT_FOUND) {

                throw new CredentialNotFoundException(servExc);
            }
            // Any other nonzero code, including invalid-credential and attempts-exhausted codes,
            // falls through to the common mapping.
            CommonUtil.throwCommonExceptions(servExc);
        }

        return upChallengeResponse;
    }

    /**
     * Verifies a password for a user, together with the challenge ID and the type of token to
     * issue on success. The decoded AuthResponse is returned on a zero code; otherwise
     * throwAuthException picks the exception.
     */
    public static AuthResponse upVerifyPassword(String userName, String orgName, String password, 
                                String challengeID, AuthTokenType tokenType, AdditionalInput additionalInput) throws ServerUnreachableException,
        SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException,
            TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // All six arguments go into one UPVerifyPwdInputASNBridge value. The message code
            // MSGTYPE_VERIFYPASSWORD selects the password-verify operation.
            out = AuthAPICommunication.sendReceive(MSGTYPE_VERIFYPASSWORD, asn1Parser.encode(
                          UPVerifyPwdInputASNBridge.toASN1Primitive(userName, orgName, password, challengeID, tokenType, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);

        }

        // AuthResponseASNBridge is the decoder shared by every method here that returns
        // AuthResponse. A change to its output shape affects all of them.
        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            // throwAuthException maps the credential-related codes and sends the rest to the
            // common mapping.
            throwAuthException(servExc);
        }

        return authResponse;
    }

    /**
     * Verifies a single OATH one-time password and uses the same decode and error path as
     * upVerifyPassword. Only the message code and the input bridge differ.
     */
    public static AuthResponse oathVerifyOTP(String userName, String orgName, String otp,
            AuthTokenType tokenType, AdditionalInput additionalInput) throws ServerUnreachableException,
            SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException,
            TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // The OTP string is passed to the bridge exactly as received; this method does not
            // check its format or length.
            out = AuthAPICommunication.sendReceive(MSGTYPE_VERIFY_OATH_OTP, asn1Parser.encode(
                          OATHVerifyOTPInputASNBridge.toASN1Primitive(userName, orgName, otp, tokenType, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);

        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            throwAuthException(servExc);
        }

        return authResponse;
    }

    /**
     * Sends several OTP values under MSGTYPE_SYNC_OATH_OTP. The array is handed to
     * OATHSyncOTPInputASNBridge as given, and this method does not check the array's length or
     * contents.
     */
    public static AuthResponse oathSyncOTP(String userName, String orgName, String[] otp,
            AuthTokenType tokenType, AdditionalInput additionalInput) throws ServerUnreachableException,
            SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException,
            TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            out = AuthAPICommunication.sendReceive(MSGTYPE_SYNC_OATH_OTP, asn1Parser.encode(
                          OATHSyncOTPInputASNBridge.toASN1Primitive(userName, orgName, otp, tokenType, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);

        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            // A sync failure is reported through the same exception mapping as a verify failure,
            // so callers cannot tell the two apart by exception type.
            throwAuthException(servExc);
        }

        return authResponse;
    }


    /**
     * Verifies one OTP under MSGTYPE_VERIFY_QUATEREN_OTP, with QuaterenOTPVerifyOTPInputASNBridge
     * encoding the body. The rest of the flow matches oathVerifyOTP.
     */
    public static AuthResponse quaterenOTPVerifyOTP(String userName, String orgName, String otp,
            AuthTokenType tokenType, AdditionalInput additionalInput) throws ServerUnreachableException,
            SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException,
            TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            out = AuthAPICommunication.sendReceive(MSGTYPE_VERIFY_QUATEREN_OTP, asn1Parser.encode(
                           QuaterenOTPVerifyOTPInputASNBridge.toASN1Primitive(userName, orgName, otp, tokenType, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);

        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            throwAuthException(servExc);
        }

        return authResponse;
    }

    /**
     * The sync counterpart of quaterenOTPVerifyOTP. It takes an array of OTP values and sends them
     * under MSGTYPE_SYNC_QUATEREN_OTP.
     */
    public static AuthResponse quaterenOTPSyncOTP(String userName, String orgName, String[] otp,
            AuthTokenType tokenType, AdditionalInput additionalInput) throws ServerUnreachableException,
            SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException,
            TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            out = AuthAPICommunication.sendReceive(MSGTYPE_SYNC_QUATEREN_OTP, asn1Parser.encode(
                          QuaterenOTPSyncOTPInputASNBridge.toASN1Primitive(userName, orgName, otp, tokenType, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);

        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            throwAuthException(servExc);
        }

        return authResponse;
    }

    /**
     * Verifies one OTP under MSGTYPE_VERIFY_QUATEREN_EMV, with EMVVerifyOTPInputASNBridge encoding
     * the body. Decoding and error mapping are shared with the other verify methods.
     */
    public static AuthResponse quaterenEMVVerifyOTP(String userName, String orgName, String otp,
            AuthTokenType tokenType, AdditionalInput additionalInput) throws ServerUnreachableException,
            SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException,
            TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            out = AuthAPICommunication.sendReceive(MSGTYPE_VERIFY_QUATEREN_EMV, asn1Parser.encode(
                           EMVVerifyOTPInputASNBridge.toASN1Primitive(userName, orgName, otp, tokenType, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);

        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            throwAuthException(servExc);
        }

        return authResponse;
    }

    /**
     * The sync counterpart for the EMV message codes. It sends the OTP array through
     * EMVSyncOTPInputASNBridge under MSGTYPE_SYNC_QUATEREN_EMV.
     */
    public static AuthResponse quaterenEMVSyncOTP(String userName, String orgName, String[] otp,
            AuthTokenType tokenType, AdditionalInput additionalInput) throws ServerUnreachableException,
            SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException, 
            TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            out = AuthAPICommunication.sendReceive(MSGTYPE_SYNC_QUATEREN_EMV, asn1Parser.encode(
                          EMVSyncOTPInputASNBridge.toASN1Primitive(userName, orgName, otp, tokenType, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);

        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            throwAuthException(servExc);
        }

        return authResponse;
    }

    /**
     * Verifies a signed challenge with only the organisation name and the signed data; no user
     * name is sent. Errors go through throwQuaterenIDAuthException, the only path that can throw
     * CredReissuedException.
     */
    public static AuthResponse aidVerifySignedChallenge(String orgName, String signedChallenge,
            AuthTokenType tokenType, AdditionalInput additionalInput) throws ServerUnreachableException,
            SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException,
            CredReissuedException, TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // QuaterenIDVerifySignedChalInputASNBridge encodes the organisation, the signed
            // challenge, the token type and the additional input, in that argument order.
            out = AuthAPICommunication.sendReceive(MSGTYPE_VERIFYSIGNEDCHALLENGE, asn1Parser.encode(
                           QuaterenIDVerifySignedChalInputASNBridge.toASN1Primitive(orgName, signedChallenge, tokenType, additionalInput) ));
        } catch (SDKException e) {

            CommonUtil.throwCommunicationExceptions(e);
        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            // A different mapper is used here from the other verify methods.
            // throwQuaterenIDAuthException adds the reissued-credential case but does not test
            // RESPONSECODE_CREDENTIAL_EXPIRED, so an expired code here reaches the common mapping
            // instead of InactiveAccountException.
            throwQuaterenIDAuthException(servExc);
        }

        return authResponse;
    }

    /**
     * Fetches a user's questions, plus the answers when fetchAnswers is true. Error codes are
     * mapped inline in the same way as upGetPasswordChallenge.
     */
    public static QnAResponse qnaGetQuestions(String userName, String orgName, AdditionalInput additionalInput,
            boolean fetchAnswers) throws ServerUnreachableException, CredentialNotFoundException, InactiveAccountException,
            SDKNotInitializedException, TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // The fetchAnswers flag is encoded into the request so the server knows whether to
            // include answers.
            out = AuthAPICommunication.sendReceive(MSGTYPE_GETQUESTIONS, asn1Parser.encode(
                           GetQuestionsInputASNBridge.toASN1Primitive(userName, orgName, additionalInput, fetchAnswers) ));
        } catch (SDKException e) {

            CommonUtil.throwCommunicationExceptions(e);
        }

        QnAResponseASNBridge qnaResponseASNBridge = new QnAResponseASNBridge();
        // The same flag is set on the decoding bridge before decode runs, so the reply is parsed
        // with the same setting the request was sent with. Setting it after decode would have no
        // effect on this response.
        qnaResponseASNBridge.setFetchAnswers(fetchAnswers);
        QnAResponse qnaResponse = (QnAResponse) asn1Parser.decode(out, qnaResponseASNBridge);
        int respCode = qnaResponse.getTransactionDetails().getResponseCode();

        if (respCode != 0) {
            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) qnaResponse.getTransactionDetails());
            // An inactive or expired credential becomes InactiveAccountException and a missing
            // credential becomes CredentialNotFoundException. All other nonzero codes fall through
            // to the common mapping.
            if (respCode == AuthErrorCodes.RESPONSECODE_CREDENTIAL_NOTACTIVE || respCode == AuthErrorCodes.RESPONSECODE_CREDENTIAL_EXPIRED) {

                throw new InactiveAccountException(respCode, servExc);
            } else if (respCode == CommonErrorCodes.RESPONSECODE_CREDENTIAL_NOT_FOUND) {

                throw new CredentialNotFoundException(servExc);
            }

            CommonUtil.throwCommonExceptions(servExc);
        }

        return qnaResponse;
    }

    /**
     * Submits the answered questions held in an AuthQnAInfo together with the organisation name;
     * no separate user name argument is sent. Failures go through throwAuthException.
     */
    public static AuthResponse qnaVerifyAnswers(String orgName,AuthQnAInfo answeredQuestions, AuthTokenType tokenType, AdditionalInput additionalInput) throws
            ServerUnreachableException, SDKNotInitializedException, AttemptsExhaustedException, CredentialNotFoundException, InvalidCredException,
            InactiveAccountException, TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // QnAVerifyAnsInputASNBridge encodes the whole AuthQnAInfo object as part of the
            // request body.
            out = AuthAPICommunication.sendReceive(MSGTYPE_VERIFYANSWERS, asn1Parser.encode(
                           QnAVerifyAnsInputASNBridge.toASN1Primitive(orgName, answeredQuestions, tokenType, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);
        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            throwAuthException(servExc);
        }

        return authResponse;
    }

    /**
     * Verifies a password under MSGTYPE_VERIFYOTP, encoding the user, organisation, password and
     * token type through OTPVerifyPwdInputASNBridge.
     */
    public static AuthResponse otpVerifyPassword(String userName, String orgName, String password, AuthTokenType tokenType, AdditionalInput additionalInput)
            throws ServerUnreachableException, SDKNotInitializedException, CredentialNotFoundException, InvalidCredException, AttemptsExhaustedException, 
            InactiveAccountException, TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            out = AuthAPICommunication.sendReceive(MSGTYPE_VERIFYOTP, asn1Parser.encode(
                            OTPVerifyPwdInputASNBridge.toASN1Primitive(userName, orgName, password, tokenType, additionalInput) ));
        } catch (SDKException e) {

            CommonUtil.throwCommunicationExceptions(e);
        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            // The same four credential exceptions as the other verify methods can arise here,
            // through throwAuthException.
            throwAuthException(servExc);
        }

        return authResponse;
    }


    //verify plain credentials

    public static AuthResponse verifyPlain(String userName, String orgName, String password, AuthTokenType tokenType, AdditionalInput additionalInput)
            throws ServerUnreachableException, SDKNotInitializedException, CredentialNotFoundException, InvalidCredException, AttemptsExhaustedException,
            InactiveAccountException, TransactionException, InvalidParamException, SDKInternalErrorException {

        // Follows the same encode, send, decode and map sequence as otpVerifyPassword.
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // The request body is built with the same OTPVerifyPwdInputASNBridge as
            // otpVerifyPassword. Only the message code MSGTYPE_VERIFY_PLAIN differs, so both
            // requests share one body layout.
            out = AuthAPICommunication.sendReceive(MSGTYPE_VERIFY_PLAIN, asn1Parser.encode(
                            OTPVerifyPwdInputASNBridge.toASN1Primitive(userName, orgName, password, tokenType, additionalInput) ));

        } catch (SDKException e) {

            CommonUtil.throwCommunicationExceptions(e);
        }

        AuthResponseASNBridge authResponseASNBridge = new AuthResponseASNBridge();
        AuthResponse authResponse = (AuthResponse) asn1Parser.decode(out, authResponseASNBridge);

        if (authResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) authResponse.getTransactionDetails());

            // Error handling is identical to otpVerifyPassword, so a caller sees the same
            // exception types from either method.
            throwAuthException(servExc);
        }

        return authResponse;
    }


    /**
     * Looks up the credential for a user and organisation. It maps inactive, expired and not-found
     * codes inline before falling back to the common mapping, as upGetPasswordChallenge and
     * qnaGetQuestions do.
     */
    public static QuaterenIDResponse authGetQuaterenID(String userName, String orgName, AdditionalInput additionalInput) throws ServerUnreachableException,
            CredentialNotFoundException, InactiveAccountException, TransactionException, SDKNotInitializedException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // This request sends MSGTYPE_GETARCOTID with a body from GetQuaterenIDInputASNBridge.
            out = AuthAPICommunication.sendReceive(MSGTYPE_GETARCOTID, asn1Parser.encode(
                           GetQuaterenIDInputASNBridge.toASN1Primitive(userName, orgName, additionalInput) ));
        } catch (SDKException e) {
            CommonUtil.throwCommunicationExceptions(e);
        }

        GetQuaterenIDResponseASNBridge getQuaterenIDResponseASNBridge = new GetQuaterenIDResponseASNBridge();
        QuaterenIDResponse quaterenIDResponse = (QuaterenIDResponse) asn1Parser.decode(out, getQuaterenIDResponseASNBridge);
        int respCode = quaterenIDResponse.getTransactionDetails().getResponseCode();
        if (respCode != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) quaterenIDResponse.getTransactionDetails());

            // Both inactive codes map to InactiveAccountException, and the code itself is kept in
            // the exception.
            if (respCode == AuthErrorCodes.RESPONSECODE_CREDENTIAL_NOTACTIVE || respCode == AuthErrorCodes.RESPONSECODE_CREDENTIAL_EXPIRED) {

                throw new InactiveAccountException(respCode, servExc);
            
            
            }
            else if (respCode == CommonErrorCodes.RESPONSECODE_CREDENTIAL_NOT_FOUND) {

                throw new CredentialNotFoundException(servExc);                       
                  
            }
            
            CommonUtil.throwCommonExceptions(servExc);
        }

        return quaterenIDResponse;
    }

       /**
        * Requests a challenge from the external module named by extModName. Only the not-found
        * code gets its own exception; inactive or expired codes are not tested here and go to the
        * common mapping.
        */
       public static CustomChallengeResponse extGetChallenge(String userName, String orgName, String extModName, AdditionalInput additionalInput) throws
            ServerUnreachableException, TransactionException, SDKNotInitializedException, InvalidParamException, SDKInternalErrorException, CredentialNotFoundException {
    
        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // The module name is encoded into the request body along with the user, organisation
            // and additional input.
            out = AuthAPICommunication.sendReceive(MSGTYPE_EXT_GET_CHALLENGE, asn1Parser.encode(
                        ExtGetChallengeInputASNBridge.toASN1Primitive(userName, orgName, extModName, additionalInput) ));

        } catch (SDKException e) {

            CommonUtil.throwCommunicationExceptions(e);
        }

        CustomChallengeResponseASNBridge customChallengeResponseASNBridge = new CustomChallengeResponseASNBridge();
        // CustomChallengeResponseASNBridge builds the CustomChallengeResponse returned to the
        // caller.
        CustomChallengeResponse customChallengeResponse = (CustomChallengeResponse) asn1Parser.decode(out, customChallengeResponseASNBridge);
        int respCode = customChallengeResponse.getTransactionDetails().getResponseCode();
        if (respCode != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customChallengeResponse.getTransactionDetails());

            if (respCode == CommonErrorCodes.RESPONSECODE_CREDENTIAL_NOT_FOUND) {

                throw new CredentialNotFoundException(servExc);
            }            
            CommonUtil.throwCommonExceptions(servExc);
        }

        return customChallengeResponse;
    }


    /**
     * Verifies a credential through the external module named by extModName. It decodes a
     * CustomAuthResponse rather than AuthResponse but uses the same throwAuthException mapping as
     * the built-in verify methods.
     */
    public static CustomAuthResponse extVerifyPassword(String userName, String orgName, String credential, AuthTokenType tokenType, 
        String extModName, AdditionalInput additionalInput) throws ServerUnreachableException,
            SDKNotInitializedException, CredentialNotFoundException, AttemptsExhaustedException, InvalidCredException, InactiveAccountException,
            TransactionException, InvalidParamException, SDKInternalErrorException {

        ASN1Parser asn1Parser = new ASN1Parser();
        byte[] out = null;

        try {
            // The argument order here (credential, token type, then module name) is what
            // ExtVerifyPasswordInputASNBridge receives and must be kept if either side changes.
            out = AuthAPICommunication.sendReceive(MSGTYPE_EXT_VERIFY_CREDENTIAL, asn1Parser.encode(
                        ExtVerifyPasswordInputASNBridge.toASN1Primitive(userName, orgName, credential, tokenType, extModName, additionalInput) ));

        } catch (SDKException e) {

            CommonUtil.throwCommunicationExceptions(e);
        }

        CustomAuthResponseASNBridge customAuthResponseASNBridge = new CustomAuthResponseASNBridge();
        // CustomAuthResponseASNBridge replaces the shared AuthResponseASNBridge for this reply
        // type.
        CustomAuthResponse customAuthResponse = (CustomAuthResponse) asn1Parser.decode(out, customAuthResponseASNBridge);

        if (customAuthResponse.getTransactionDetails().getResponseCode() != 0) {

            ServerException servExc = CommonUtil.getServerException((TransactionDetailsImpl) customAuthResponse.getTransactionDetails());

            throwAuthException(servExc);
        }

        return customAuthResponse;
    }    

    /**
     * Maps a ServerException from a signed-challenge verification to a specific exception. The
     * branches are tested in order and each one throws; only a code matching none of them reaches
     * CommonUtil.throwCommonExceptions.
     */
    private static void throwQuaterenIDAuthException(ServerException e) throws CredentialNotFoundException,
        InactiveAccountException, InvalidCredException, AttemptsExhaustedException, CredReissuedException, InvalidParamException,
            TransactionException
    {

        // Not-found is tested first, so a code equal to RESPONSECODE_CREDENTIAL_NOT_FOUND never
        // reaches the later branches.
        if (e.getResponseCode() == CommonErrorCodes.RESPONSECODE_CREDENTIAL_NOT_FOUND) {

            throw new CredentialNotFoundException(e);
        } else if (e.getResponseCode() == AuthErrorCodes.RESPONSECODE_CREDENTIAL_NOTACTIVE) {

            throw new InactiveAccountException(e.getResponseCode(), e);
        } else if (e.getResponseCode() == AuthErrorCodes.RESPONSECODE_CREDENTIAL_INVALID) {

            throw new InvalidCredException(e);
        } else if (e.getResponseCode() == AuthErrorCodes.RESPONSECODE_ATTEMPTS_EXHAUSTED) {

            throw new AttemptsExhaustedException(e);
        } else if (e.getResponseCode() == AuthErrorCodes.RESPONSECODE_CREDENTIAL_REISSUED) {

            throw new CredReissuedException(e);
        }

        // In this method's body, InvalidParamException and TransactionException can come only from
        // this call.
        CommonUtil.throwCommonExceptions(e);
    }

    /**
     * Shared error mapper for the verify methods. For example, a code equal to
     * AuthErrorCodes.RESPONSECODE_ATTEMPTS_EXHAUSTED passes the first three tests and throws
     * AttemptsExhaustedException. Callers only reach this method with a nonzero code.
     */
    private static void throwAuthException(ServerException e) throws CredentialNotFoundException,
            InactiveAccountException, InvalidCredException, AttemptsExhaustedException,
                InvalidParamException, TransactionException
    {

        if (e.getResponseCode() == CommonErrorCodes.RESPONSECODE_CREDENTIAL_NOT_FOUND) {

            throw new CredentialNotFoundException(e);
        } else if (e.getResponseCode() == AuthErrorCodes.RESPONSECODE_CREDENTIAL_NOTACTIVE || ( e.getResponseCode() == AuthErrorCodes.RESPONSECODE_CREDENTIAL_EXPIRED)) {

            throw new InactiveAccountException(e.getResponseCode(), e);
        } else if (e.getResponseCode() == AuthErrorCodes.RESPONSECODE_CREDENTIAL_INVALID) {

            throw new InvalidCredException(e);
        } else if (e.getResponseCode() == AuthErrorCodes.RESPONSECODE_ATTEMPTS_EXHAUSTED) {

            throw new AttemptsExhaustedException(e);
        }

        // Any code not matched above goes here, so new credential codes need a branch above to get
        // a specific exception.
        CommonUtil.throwCommonExceptions(e);
    }

    /**
     * Converts a numeric code into an AuthTokenType using the literal values in the switch. For
     * example, getTokenType(4) returns SAML20 and getTokenType(100) returns CUSTOM.
     */
    public static AuthTokenType getTokenType(int msgType) {

        switch (msgType) {

        case 0:
            return AuthTokenType.DEFAULT;

        case 1:
            return AuthTokenType.NATIVE;

        case 2:
            return AuthTokenType.ONE_TIME;

        case 3:
            return AuthTokenType.SAML11;

        case 4:
            return AuthTokenType.SAML20;

        case 7:
            return AuthTokenType.NONE;

        case 100:
            return AuthTokenType.CUSTOM;

        // Any code not listed, such as 5, 6 or a negative number, returns null rather than
        // throwing, so callers must check for null before using the result.
        default:
            return null;
        }
    }

}
