/*
 * Turns a flat property map into the settings of a commons-pool GenericObjectPool.Config, adding
 * its own pre-create and failover counts on top of the inherited pool fields. Subclasses supply
 * the factory that makes pooled objects and the key that names their configuration. init reads
 * every setting from keys built as prefix + key constant + suffix and checks only that maxActive
 * is positive. A static block records this host's name, IP, a random identifier and the class file
 * location once per class load; all instances share these, and dump logs them with the pool
 * values.
 */
package com.quateren.webfort.common.pool.config;

import com.quateren.webfort.common.pool.ObjectFactory;
import com.quateren.webfort.common.pool.exception.ConfigurationException;
import com.quateren.webfort.common.pool.util.MapUtils;
import com.quateren.webfort.common.util.RandomStringUtils;

import java.net.InetAddress;
import java.util.Map;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Extension of GenericObjectPool.Config that provides generic, common configurations such as maxActive,
 * maxIdle etc., that can be shared by different pool configurations
 */

public abstract class PoolConfig extends GenericObjectPool.Config {

	private static Logger logger = LogManager.getLogger(PoolConfig.class);

	/**
	 * Names accepted by setWhenExhaustedAction, matched ignoring case; the digits 0, 1 and 2 are
	 * accepted as well.
	 */
	public static final String VALUE_WHEN_EXHAUSTED_ACTION_GROW = "GROW";
	public static final String VALUE_WHEN_EXHAUSTED_ACTION_BLOCK = "BLOCK";
	public static final String VALUE_WHEN_EXHAUSTED_ACTION_FAIL = "FAIL";

	public static final String PREFIX_POOL = "pool.";

	/**
	 * Key constants are all lower case, so callers that lower-case their map keys, as
	 * SocketPoolConfigParser does, still match them.
	 */
	public static final String KEY_LIFO = "lifo" ;
	public static final String KEY_MAX_ACTIVE = "maxactive";
	public static final String KEY_MAX_IDLE = "maxidle";
	public static final String KEY_MIN_IDLE = "minidle";
	public static final String KEY_MAX_WAIT_TIME_MILLIS = "maxwaittimemillis";

	public static final String KEY_NUM_TESTS_PER_EVICTION_RUN = "numtestsperevictionrun";
	public static final String KEY_MIN_EVICTABLE_IDLE_TIME_MILLIS = "minevictableidletimemillis";
	public static final String KEY_SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS = "softminevictableidletimemillis";
	public static final String KEY_TIME_BETWEEN_EVICTION_RUN_MILLIS = "timebetweenevictionrunsmillis";

	public static final String KEY_TEST_ON_BORROW = "testonborrow";
	public static final String KEY_TEST_ON_RETURN = "testonreturn";
	public static final String KEY_TEST_WHILE_IDLE = "testwhileidle";

	public static final String KEY_WHEN_EXHAUSTED_ACTION = "whenexhaustedaction";

	public static final String KEY_NUM_PRE_CREATE = "numprecreate";
	public static final String KEY_NUM_CONNECT_FAILURES_FOR_FAILOVER = "numconnectfailurestotriggerfailover";

	public static final boolean DEFAULT_VALUE_LIFO = true;
	public static final int DEFAULT_VALUE_MAX_ACTIVE = 64;
	public static final int DEFAULT_VALUE_MAX_IDLE = 16;
	public static final int DEFAULT_VALUE_MIN_IDLE = 0;

	public static final long DEFAULT_VALUE_MAX_WAIT_TIME_MILLIS = GenericObjectPool.DEFAULT_MAX_WAIT;
	/**
	 * Commons Pool treats a non-positive value here as never evicting an object for idle time
	 * alone.
	 */
	public static final long DEFAULT_VALUE_MIN_EVICTABLE_IDLE_TIME_MILLIS = -1L;
	public static final long DEFAULT_VALUE_SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS = GenericObjectPool.DEFAULT_SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS;
	public static final long DEFAULT_VALUE_TIME_BETWEEN_EVICTION_RUN_MILLIS = GenericObjectPool.DEFAULT_TIME_BETWEEN_EVICTION_RUNS_MILLIS;

	public static final boolean DEFAULT_VALUE_TEST_ON_BORROW = false;
	public static final boolean DEFAULT_VALUE_TEST_ON_RETURN = false;
	public static final boolean DEFAULT_VALUE_TEST_WHILE_IDLE = false;
	public static final String DEFAULT_VALUE_WHEN_EXHAUSTED_ACTION = VALUE_WHEN_EXHAUSTED_ACTION_BLOCK;

	public static final int DEFAULT_VALUE_PRE_CREATE = 0;
	public static final int DEFAULT_VALUE_CONNECT_FAILURES_FOR_FAILOVER = 1;

	/**
	 * Public and not part of GenericObjectPool.Config; init overwrites both, and dump reports
	 * them.
	 */
	public int numPreCreate = DEFAULT_VALUE_PRE_CREATE;
	public int numConnFailsForFailOver = DEFAULT_VALUE_CONNECT_FAILURES_FOR_FAILOVER;

	/**
	 * Static and written only by the static block, so every PoolConfig in the process reports the
	 * same values; the bracketed defaults remain when a lookup fails.
	 */
	private static String sdkDID = "";
	private static String sdkHostName = "[Unable to Resolve]";
	private static String sdkHostIP = "[Unable to Resolve]";
	private static String sdkPath = "[Unable to Find]";

	static {
		// Each lookup has its own try so that one failure keeps only its own placeholder and does
		// not skip the rest; catching Throwable stops a failure here from aborting class
		// initialization.
		try {
			sdkDID = RandomStringUtils.randomAlphanumeric(4);
		} catch (Throwable t) {
			// Ignore
		}

		try {
			sdkHostName = InetAddress.getLocalHost().getHostName();
		} catch (Throwable t) {
			// Ignore
		}

		try {
			sdkHostIP = InetAddress.getLocalHost().getHostAddress();
		} catch (Throwable t) {
			// Ignore
		}

		try {
			// getResource returns null when the class file cannot be found, so the getPath call
			// throws and sdkPath keeps its placeholder.
			sdkPath = PoolConfig.class.getResource("/com/quateren/webfort/common/pool/config/PoolConfig.class").getPath();
		} catch (Throwable t) {
			// Ignore
		}
	}

	/**
	 * Each subclass builds the factory for its own kind of pooled object and may hand this config
	 * to it.
	 */
	public abstract ObjectFactory createPoolableObjectFactory();

	protected PoolConfig() {
	}

	/**
	 * A null prefix becomes "pool." and a null suffix becomes empty, so the max-active key is then
	 * "pool.maxactive"; with prefix "x." and suffix ".2" it is "x.maxactive.2". Fields are
	 * assigned in order, so an exception leaves the ones after it at their earlier values.
	 */
	public void init(Map propertyMap, String prefix, String suffix) throws ConfigurationException {

		if (prefix == null) {
			prefix = PREFIX_POOL;
		}
		
		if (suffix == null) {
			suffix = "";
		}

		maxActive = MapUtils.getInt(propertyMap, prefix + KEY_MAX_ACTIVE + suffix, DEFAULT_VALUE_MAX_ACTIVE);

		// The only range check: zero or a negative value fails before any later setting is read,
		// and no check is made on maxIdle, minIdle or the times.
		if (maxActive <= 0) {
			throw new ConfigurationException(0, "MaxActive should be greater than 0");
		}

		maxIdle = MapUtils.getInt(propertyMap, prefix + KEY_MAX_IDLE + suffix, DEFAULT_VALUE_MAX_IDLE);
		minIdle = MapUtils.getInt(propertyMap, prefix + KEY_MIN_IDLE + suffix, DEFAULT_VALUE_MIN_IDLE);

		maxWait = MapUtils.getLong(propertyMap, prefix + KEY_MAX_WAIT_TIME_MILLIS + suffix, DEFAULT_VALUE_MAX_WAIT_TIME_MILLIS);

		// Defaults to the maxActive just read instead of a constant, so this must stay after the
		// maxActive line; with maxActive 64 and no key, 64 objects are tested per eviction run.
		numTestsPerEvictionRun = MapUtils.getInt(propertyMap, prefix + KEY_NUM_TESTS_PER_EVICTION_RUN + suffix, maxActive);

		minEvictableIdleTimeMillis = MapUtils.getLong(propertyMap, prefix + KEY_MIN_EVICTABLE_IDLE_TIME_MILLIS + suffix, DEFAULT_VALUE_MIN_EVICTABLE_IDLE_TIME_MILLIS);

		softMinEvictableIdleTimeMillis = MapUtils.getLong(propertyMap, prefix + KEY_SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS + suffix, DEFAULT_VALUE_SOFT_MIN_EVICTABLE_IDLE_TIME_MILLIS);
		timeBetweenEvictionRunsMillis = MapUtils.getLong(propertyMap, prefix + KEY_TIME_BETWEEN_EVICTION_RUN_MILLIS + suffix, DEFAULT_VALUE_TIME_BETWEEN_EVICTION_RUN_MILLIS);

		testOnBorrow = MapUtils.getBoolean(propertyMap, prefix + KEY_TEST_ON_BORROW + suffix, DEFAULT_VALUE_TEST_ON_BORROW);
		testOnReturn = MapUtils.getBoolean(propertyMap, prefix + KEY_TEST_ON_RETURN + suffix, DEFAULT_VALUE_TEST_ON_RETURN);
		testWhileIdle = MapUtils.getBoolean(propertyMap, prefix + KEY_TEST_WHILE_IDLE + suffix, DEFAULT_VALUE_TEST_WHILE_IDLE);

		// Read as a string so that either a name or a digit can be given; setWhenExhaustedAction
		// turns it into the pool constant.
		String exhaustActionStr = MapUtils.getString(propertyMap, prefix + KEY_WHEN_EXHAUSTED_ACTION + suffix, DEFAULT_VALUE_WHEN_EXHAUSTED_ACTION);
		setWhenExhaustedAction(exhaustActionStr);

		numPreCreate = MapUtils.getInt(propertyMap, prefix + KEY_NUM_PRE_CREATE + suffix, DEFAULT_VALUE_PRE_CREATE);
		numConnFailsForFailOver = MapUtils.getInt(propertyMap, prefix + KEY_NUM_CONNECT_FAILURES_FOR_FAILOVER + suffix, DEFAULT_VALUE_CONNECT_FAILURES_FOR_FAILOVER);
	}

	/**
	 * FAIL or "0" gives WHEN_EXHAUSTED_FAIL, BLOCK or "1" gives BLOCK, GROW or "2" gives GROW, and
	 * any other text gives BLOCK. A null goes to BLOCK too, because equalsIgnoreCase and equals
	 * both return false for null. For example, "grow" gives GROW and "3" gives BLOCK.
	 */
	public void setWhenExhaustedAction(String exhaustActionStr) {
		// The constant is the receiver of equalsIgnoreCase and equals, so a null argument cannot
		// throw here.
		if (VALUE_WHEN_EXHAUSTED_ACTION_FAIL.equalsIgnoreCase(exhaustActionStr) || "0".equals(exhaustActionStr)) {
			whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_FAIL;
		} else if (VALUE_WHEN_EXHAUSTED_ACTION_BLOCK.equalsIgnoreCase(exhaustActionStr) || "1".equals(exhaustActionStr)) {
			whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
		} else if (VALUE_WHEN_EXHAUSTED_ACTION_GROW.equalsIgnoreCase(exhaustActionStr) || "2".equals(exhaustActionStr)) {
			whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_GROW;
		} else {
			whenExhaustedAction = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
		}
	}

	/**
	 * Logs the shared host details first, then this instance's pool values; subclasses call it
	 * after logging their own settings.
	 */
	public void dump()
    {
        logger.info("  SDKDID.......................... : " + sdkDID);
        logger.info("  SDKHostName..................... : " + sdkHostName);
        logger.info("  SDKHostIP....................... : " + sdkHostIP);
        logger.info("  SDKPath......................... : " + sdkPath);

        logger.info("  MaxActive....................... : " + maxActive );
        logger.info("  MaxIdle......................... : " + maxIdle);
        logger.info("  MaxWaitTimeMillis............... : " + maxWait);
        logger.info("  MinEvictableIdleTimeMillis...... : " + minEvictableIdleTimeMillis);
        logger.info("  TimeBetweenEvictionRunsMillis... : " + timeBetweenEvictionRunsMillis);
        logger.info("  NumPreCreate.................... : " + numPreCreate );
        logger.info("  ConnectFailuresToTriggerFailover : " + numConnFailsForFailOver );
        logger.info("  MinIdle........................ : " + minIdle );
        logger.info("  WhenExhaustedAction............ : " + whenExhaustedAction );
        logger.info("  TestOnBorrow................... : " + testOnBorrow );
        logger.info("  TestOnReturn................... : " + testOnReturn );
        logger.info("  TestWhileIdle.................. : " + testWhileIdle );
        logger.info("  NumTestsPerEvictionRun......... : " + numTestsPerEvictionRun );
        logger.info("  SoftMinEvictableIdleTimeMillis. : " + softMinEvictableIdleTimeMillis);
	}

	/**
	 * Names this configuration; SocketPoolConfig returns the key of its SocketConfig.
	 */
	public abstract String getConfigKey();

	/**
	 * These getters return the values the static block set once, the same for every instance.
	 */
	public static String getSdkDID() {
		return sdkDID;
	}

	public static String getSdkHostName() {
		return sdkHostName;
	}

	public static String getSdkHostIP() {
		return sdkHostIP;
	}

	public static String getSdkPath() {
		return sdkPath;
	}
}
