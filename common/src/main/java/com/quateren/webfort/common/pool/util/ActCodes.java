/*
 * Numeric codes for the message type and data type bytes of the packet header. Message codes
 * mostly come in pairs, with the request even and the response one higher (0x02 and 0x03, 0xd8 and
 * 0xd9). Both header fields are single bytes that the reader masks with 0xff, so any value from 0
 * to 255, including the LBKV codes from 0xd8 up, survives a round trip. Some codes share a value,
 * so a receiver cannot tell them apart from the number alone and has to rely on context. The file
 * also holds default host, transport, pool and port settings.
 */
package com.quateren.webfort.common.pool.util;

public interface ActCodes
{
	/**
	 * ACT_MSG_NOP is 0x0, the same value as both NOP data codes.
	 */
	final static int ACT_MSG_NOP                = 0x0;
	final static int ACT_MSG_CHG_REQ            = 0x02;
	final static int ACT_MSG_CHG_RES            = 0x03;
	final static int ACT_MSG_VER_CHG_REQ        = 0x04;
	final static int ACT_MSG_VER_CHG_RES        = 0x05;
	final static int ACT_MSG_VER_COOKIE_REQ     = 0x06;
	final static int ACT_MSG_VER_COOKIE_RES     = 0x07;
	final static int ACT_MSG_DEL_COOKIE_REQ     = 0x08;
	final static int ACT_MSG_DEL_COOKIE_RES     = 0x09;
	final static int ACT_MSG_VER_DATA_REQ       = 0x16;
	final static int ACT_MSG_VER_DATA_RES       = 0x17;
    final static int ACT_MSG_VER_PKCS7_REQ      = 0x18;
    final static int ACT_MSG_VER_PKCS7_RES      = 0x19;
    /**
     * The two 0x1a and 0x1b constants are spelled ACT_MSQ rather than ACT_MSG, and must be
     * referenced that way.
     */
    final static int ACT_MSQ_QUERY_AUTHSVR_REQ  = 0x1a;
    final static int ACT_MSQ_QUERY_AUTHSVR_RES  = 0x1b;
    final static int ACT_MSG_PROXY_NOTIFY_TIMEOUT_REQ  = 0x1c;
    final static int ACT_MSG_PROXY_NOTIFY_TIMEOUT_RES  = 0x1d;

	/**
	 * 0xa and 0xb are also used by ACT_MSG_ISPROTECTED_REQ and ACT_MSG_ISPROTECTED_RES below.
	 */
	final static int ACT_MSG_REF_CRL_REQ        = 0xa;
	final static int ACT_MSG_REF_CRL_RES        = 0xb;
	final static int ACT_MSG_CERT_REV_DN_REQ    = 0xe; 
	final static int ACT_MSG_CERT_REV_DN_RES    = 0xf;
	final static int ACT_MSG_CERT_SUSP_DN_REQ   = 0x10;
	final static int ACT_MSG_CERT_SUSP_DN_RES   = 0x11;
	/**
	 * 0xc has no response code here, and ACT_MSG_ISACCESSIBLE_REQ below uses the same value.
	 */
	final static int ACT_MSG_VER_CHG_PW         = 0xc;
	final static int ACT_MSG_LOGIN_STORE_REQ    = 0x12;
	final static int ACT_MSG_LOGIN_STORE_RESP   = 0x13;
	final static int ACT_MSG_IS_READY_REQ       = 0x14;
	final static int ACT_MSG_IS_READY_RESP      = 0x15;
    
	/**
	 * This and the next three codes repeat values from the CRL and change-password codes above, so
	 * a switch that lists both groups in its cases would not compile.
	 */
	final static int ACT_MSG_ISPROTECTED_REQ	= 0xa;
	final static int ACT_MSG_ISPROTECTED_RES	= 0xb;
	final static int ACT_MSG_ISACCESSIBLE_REQ	= 0xc;
	final static int ACT_MSG_ISACCESSIBLE_RES	= 0xd;
	
    // TODO : think of messagetype
	final static int ACT_MSG_BROADCAST_CRL_REQ	= 0x1e;
	final static int ACT_MSG_BROADCAST_CRL_RES	= 0x1f;

	final static int ACT_MSG_GET_CRL_BROADCAST_STATUS_REQ	= 0x20;
	final static int ACT_MSG_GET_CRL_BROADCAST_STATUS_RES	= 0x21;

	final static int ACT_MSG_CBS_REGISTER_REQ       = 0x22;
    final static int ACT_MSG_CBS_REGISTER_RES       = 0x23;
	final static int ACT_MSG_CBS_UNREGISTER_REQ     = 0x24;
    final static int ACT_MSG_CBS_UNREGISTER_RES     = 0x25;
	final static int ACT_MSG_CBS_VERIFIER_UP        = 0x26;
	/**
	 * 0x27 follows the request-plus-one pattern, answering ACT_MSG_CBS_VERIFIER_UP at 0x26.
	 */
	final static int ACT_MSG_CBS_VERIFIER_UPRES     = 0x27;  // TODO...


	final static int ACT_MSG_BROADCAST_REVIVE_REQ   = 0x28; 
	final static int ACT_MSG_BROADCAST_REVIVE_RES	= 0x29;
	final static int ACT_MSG_BROADCAST_SUSPEND_REQ	= 0x2a; 
	final static int ACT_MSG_BROADCAST_SUSPEND_RES	= 0x2b;


	final static int ACT_MSG_BROADCAST_TCRL_REQ	    = 0x2c; 
	final static int ACT_MSG_BROADCAST_TCRL_RES	    = 0x2d;
	final static int ACT_MSG_ADD_TCRL_REQ	        = 0x2e; 
	final static int ACT_MSG_ADD_TCRL_RES	        = 0x2f;

    final static int ACT_MSG_AGENT_SIGN_CHG_REQ     = 0x30;
    final static int ACT_MSG_AGENT_SIGN_CHG_RES     = 0x31;
    final static int ACT_MSG_AGENT_PURGE_INFO_REQ   = 0x32;
    final static int ACT_MSG_AGENT_PURGE_INFO_RES   = 0x33;
    final static int ACT_MSG_AGENT_GET_COOKIE_REQ   = 0x34;
    final static int ACT_MSG_AGENT_GET_COOKIE_RES   = 0x35;

    /**
     * The HTTP post codes jump to 0x3C, leaving 0x36 to 0x3B unused by this list.
     */
    final static int ACT_MSG_HTTP_POST_REQ          = 0x3C;
    final static int ACT_MSG_HTTP_POST_RES          = 0x3D;

    final static int ACT_MSG_CBS_GETCURCRL_REQ      = 0x46;
    final static int ACT_MSG_CBS_GETCURCRL_RES      = 0x47;

	final static int ACT_MSG_LOGIN_STORE_NOCRL_REQ	= 0x50;
	final static int ACT_MSG_LOGIN_STORE_NO_CRL_RES	= 0x51; 

    final static int ACT_MSG_LOGIN_AUDIT_REQ        = 0x52;
    final static int ACT_MSG_LOGIN_AUDIT_RES        = 0x53;

    // IA to Verifier Messages
    final static int ACT_MSG_IA_SUSPEND_LIST_REQ    = 0x54;
    final static int ACT_MSG_IA_SUSPEND_LIST_RES    = 0x55;
	final static int ACT_MSG_IA_NEW_INCIDENT_REQ    = 0x56;
    final static int ACT_MSG_IA_NEW_INCIDENT_RES    = 0x57;
    final static int ACT_MSG_IA_DN_STATUS_REQ       = 0x58;
    final static int ACT_MSG_IA_DN_STATUS_RES       = 0x59;
    final static int ACT_MSG_IA_TEMP_CRL_REQ        = 0x5a;
    final static int ACT_MSG_IA_TEMP_CRL_RES        = 0x5b;
    final static int ACT_MSG_IA_NEW_TCRL_REQ        = 0x5c;
    final static int ACT_MSG_IA_NEW_TCRL_RES        = 0x5d;
    final static int ACT_MSG_IA_PURGE_TCRL_REQ      = 0x5e;
    final static int ACT_MSG_IA_PURGE_TCRL_RES      = 0x5f;

    final static int ACT_MSG_CLOSE_AUDIT_REQ        = 0x60;
    final static int ACT_MSG_CLOSE_AUDIT_RES        = 0x61;
    
    // TODO : suspend logic for crlbroadcaste store



	final static int ACT_DATA_NOP     = 0x00;
	/**
	 * The error data code is 0xff, the largest value a header byte can carry after masking.
	 */
	final static int ACT_DATA_ERROR   = 0xff;
	/**
	 * ACT_DATA_CHG and ACT_DATA_COOKIE share 0x01, so the data type byte alone cannot say which
	 * one a payload holds.
	 */
	final static int ACT_DATA_CHG     = 0x01;  
	final static int ACT_DATA_COOKIE  = 0x01;
	final static int ACT_DATA_SIGNED_CHG   = 0x02;
	final static int ACT_DATA_SUBJECT = 0x03;
	final static int ACT_DATA_URL     = 0x04; 
	final static int ACT_DATA_URL_CN  = 0x05;
	final static int ACT_DATA_AC_YES  = 0x06;
	final static int ACT_DATA_AC_NO   = 0x07;
	final static int ACT_DATA_CRL     = 0x08;

	final static int ACT_DATA_CBS_REGISTER = 0x09;
	final static int ACT_DATA_CBS_CRLREQ   = 0x0a;
	final static int ACT_DATA_CBS_STATREQ  = 0x0b;
	final static int ACT_DATA_CBS_STATRES  = 0x0c;

	final static int ACT_DATA_CBS_VERIFIER_UP = 0x0d; 

    final static int ACT_DATA_USERPW    = 0x0e; /* UserProfile Obj */
    final static int ACT_DATA_SIG_REQ   = 0x0f;
    final static int ACT_DATA_CERT_DN   = 0x10;

    final static int ACT_DATA_PURGE_REQ = 0x11;
    final static int ACT_DATA_COOKIE_REQ = 0x12;

	final static int ACT_DATA_CBS_REVREQ = 0x13;
	final static int ACT_DATA_CBS_SUSPREQ= 0x14;

    final static int ACT_DATA_PIN = 0x15;

    final static int ACT_DATA_DATA = 0x16;

    final static int ACT_DATA_CBS_TCRL = 0x17;

    final static int ACT_DATA_CBS_GETCURCRL = 0x18;

    /**
     * The timeout variants 0x19 to 0x1b come right after the plain data codes 0x00 to 0x18.
     */
    final static int ACT_DATA_SIGNED_CHG_TIMOUT_FLAG = 0x19;
    final static int ACT_DATA_SUBJECT_TIMEOUT = 0x1a;
	final static int ACT_DATA_COOKIE_TIMEOUT_FLAG = 0x1b;
	
    final static int ACT_DATA_IA_YES		= 0x1c;
    final static int ACT_DATA_IA_NO			= 0x1d;
    final static int ACT_DATA_IA_SUBJ		= 0x1e;
    final static int ACT_DATA_SUSPLIST		= 0x1f;
    final static int ACT_DATA_TCRLIST		= 0x20;
    final static int ACT_DATA_TCRL_ENTRY	= 0x21;

    // Limits On Data-Size
	final static int ACT_DATASIZE_MAX = 4096;
		

    // AuthServer Properties
    final static String AAS_DEFAULT_HOSTNAME  = "localhost";
    final static String AAS_DEFAULT_TRANSPORT = "tcp"; 
    /**
     * The minimum and maximum communication resource counts here, 8 and 32, bound a range, as do
     * the thread counts 16 and 128 below.
     */
    final static int    AAS_DEFAULT_CHAN      = 2;
    final static int    AAS_MAXCOMMRESOURCE   = 32;
    final static int    AAS_MINCOMMRESOURCE   = 8;


    final static int DEFAULT_MAX_THREADS  = 128;
    final static int DEFAULT_MIN_THREADS  = 16;
 
    /**
     * TCP and UDP share base port 9600, while SSL uses 9700.
     */
    final static int DEFAULT_TCPBASEPORT = 9600;
    final static int DEFAULT_UDPBASEPORT = 9600;
    final static int DEFAULT_SSLBASEPORT = 9700;


/** LBK reqs, responses */
        final static int LBKV_LOGIN_STORE_REQ = 0xd8;
        final static int LBKV_LOGIN_STORE_RES = 0xd9;
        final static int LBKV_IS_READY_REQ    = 0xda;
        final static int LBKV_IS_READY_RES    = 0xdb;
        final static int LBKV_ENCRYPT_WITH_PUB_REQ = 0xdc;
        final static int LBKV_ENCRYPT_WITH_PUB_RES = 0xdd;
        final static int LBKV_DECRYPT_WITH_PRV_REQ = 0xde;
        final static int LBKV_DECRYPT_WITH_PRV_RES = 0xdf;
		final static int LBKV_QUATEREN_SIGNED_REQ = 0xe0;
		final static int LBKV_QUATEREN_SIGNED_RES = 0xe1;

        final static int LBKV_DATA_NOP    = 0x00;
        final static int LBKV_DATA_ERROR  = 0xff;
        final static int LBKV_DATA_LOGIN  = 0xd8;
        final static int LBKV_DATA_UID_AND_DAT = 0xdc;
        final static int LBKV_DATA_ENCRYPT_DAT = 0xdd;
        final static int LBKV_DATA_SIGNED_DAT  = 0xde;
        final static int LBKV_DATA_INFO_AND_PLAIN_DAT = 0xdf;
		final static int LBKV_DATA_ARCOTSIGNED_REQUEST_DAT = 0xe0;
		final static int LBKV_DATA_ARCOTSIGNED_RESPONSE_DAT = 0xe1;

}
