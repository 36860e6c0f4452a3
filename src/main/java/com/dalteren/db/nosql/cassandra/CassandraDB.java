/*
 * Implements the INoSqlDB_C data-layer contract on a Cassandra cluster. Each method turns caller
 * values into CQL text and runs it on one shared driver session. connect must succeed before any
 * query, codec or metadata call, because it sets up all the shared state: it reads CumulisConfig,
 * turns the semicolon-separated host list into contact points, registers enum and time codecs, and
 * opens the Session and MappingManager. Query builders render values as CQL literals through
 * stringify or quoteLiteral and pass the text to execute. execute retries host and transport
 * failures a bounded number of times and converts driver exceptions to CException. Batches use
 * their own retry loop in Execute_Batch, and Tables and Table read the cluster's cached schema
 * metadata instead of sending queries.
 */
package com.dalteren.db.nosql.cassandra;

import com.datastax.driver.core.BatchStatement;
import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.CodecRegistry;
import com.datastax.driver.core.ConsistencyLevel;
import com.datastax.driver.core.Metadata;
import com.datastax.driver.core.PoolingOptions;
import com.datastax.driver.core.QueryOptions;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.TableMetadata;
import com.datastax.driver.core.WriteType;
import com.datastax.driver.core.exceptions.AuthenticationException;
import com.datastax.driver.core.exceptions.NoHostAvailableException;
import com.datastax.driver.core.exceptions.QueryExecutionException;
import com.datastax.driver.core.exceptions.QueryValidationException;
import com.datastax.driver.core.exceptions.TransportException;
import com.datastax.driver.core.exceptions.WriteTimeoutException;
import com.datastax.driver.core.policies.ExponentialReconnectionPolicy;
import com.datastax.driver.core.policies.RetryPolicy;
import com.datastax.driver.core.utils.Bytes;
import com.datastax.driver.extras.codecs.date.SimpleTimestampCodec;
import com.datastax.driver.extras.codecs.enums.EnumNameCodec;
import com.datastax.driver.extras.codecs.enums.EnumOrdinalCodec;
import com.datastax.driver.extras.codecs.jdk8.InstantCodec;
import com.datastax.driver.mapping.MappingManager;
import com.dalteren.cerrors.CError;
import com.dalteren.cerrors.CException;
import com.dalteren.config.CumulisConfig;
import com.dalteren.db.nosql.INoSqlDB_C;
import com.dalteren.model.payment.OrderStatus;
import com.dalteren.model.payment.OwnerType;
import com.dalteren.model.payment.PaymentEventType;
import com.dalteren.model.payment.PaymentMethodType;
import com.dalteren.model.payment.ProductType;
import com.dalteren.model.payment.Provider;
import com.dalteren.model.payment.TransactionStatus;
import com.dalteren.model.payment.TransactionType;
import com.dalteren.model.pushcampaign.PcArtifactType;
import com.dalteren.model.sc.CurefFilterMode;
import com.dalteren.model.sc.FileUploadType;
import com.dalteren.model.sc.HnisFilterMode;

import java.net.InetSocketAddress;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds one Cluster, one Session and one MappingManager per instance; connect creates them and
 * close releases them. The configuration field is static, so all instances share it and the most
 * recent connect replaces it.
 */
public class CassandraDB implements INoSqlDB_C {

	/**
	 * Shared by all instances. Most log lines embed the full CQL text, so they are built only when
	 * debug level is enabled.
	 */
	private static Logger _logger = LogManager.getLogger(CassandraDB.class);

	/**
	 * Port used for any Cass_Hosts entry that has no port, or whose port is not a number.
	 */
	public static final int DEFAULT_PORT = 9042;
	/**
	 * execute and Execute_Batch retry a NoHostAvailableException only while its per-call count
	 * stays below this value, so with 3 the first two are retried and the third is thrown.
	 */
	private static int MAX_NO_HOST_AVAILABLE_RETRY = 3;
	/**
	 * Same per-call limit as above, applied to TransportException with its own counter, so host
	 * and transport failures do not use up each other's retries.
	 */
	private static int MAX_TRANSPORT_ERROR_RETRY = 3;
	/**
	 * Caps the total number of attempts in Execute_Batch across every retryable failure kind, on
	 * top of the per-kind limits.
	 */
	private static int MAX_BATCH_RETRY = 3;
	/**
	 * Set by connect from CumulisConfig.get(). Because the field is static, a connect on any
	 * instance replaces the settings that build_endpoints reads in every instance.
	 */
	private static CumulisConfig _config = null;
	/**
	 * The builder from the latest connect, kept after build; credentials, policies and codecs are
	 * all added to it before the cluster is built.
	 */
	private Cluster.Builder _cluster_builder = null;
	private Cluster _cluster = null;
	/**
	 * While this session is open, connect returns at once without building anything new.
	 */
	private Session _session = null;
	/**
	 * Created from the session only after a successful connect; getMapperManager returns null
	 * until then.
	 */
	private MappingManager _mappingManager = null;

	/**
	 * Wraps s in single quotes and doubles each embedded quote, which is the CQL escape, so O'Neil
	 * becomes 'O''Neil'. A null s throws NullPointerException from replace.
	 */
	private static String quoteLiteral(String s) {
		return new StringBuilder().append("'").append(s.replace("'", "''")).append("'").toString();
	}

	/**
	 * Renders one Java value as CQL literal text by testing its runtime type in a fixed order; the
	 * first match wins. Strings are quoted, numbers and booleans go through String.valueOf, byte
	 * arrays become hex blobs, and IUserDefinedType or ITimeUUID values supply their own text.
	 * Lists and sets are handled below. Any other type ends in a malformed_parameter CException
	 * naming its simple class name. A null o is not handled here, so every caller shown either
	 * skips nulls or writes NULL itself before calling.
	 */
	private static String stringify(Object o) throws CException {
		if (String.class.isInstance(o)) {
			final String s = String.class.cast(o);
			return quoteLiteral(s);
		}
		if (Integer.class.isInstance(o)) {
			final int v = Integer.class.cast(o);
			return String.valueOf(v);
		}
		if (Long.class.isInstance(o)) {
			final long v = Long.class.cast(o);
			return String.valueOf(v);
		}
		if (Boolean.class.isInstance(o)) {
			final boolean b = Boolean.class.cast(o);
			return String.valueOf(b);
		}
		if (Float.class.isInstance(o)) {
			// String.valueOf keeps Java's own float formatting, so 1.5f becomes 1.5 and very large
			// values keep the exponent form, such as 1.0E10.
			final float f = Float.class.cast(o);
			return String.valueOf(f);
		}
		if (Double.class.isInstance(o)) {
			final double d = Double.class.cast(o);
			return String.valueOf(d);
		}
		if (byte[].class.isInstance(o)) {
			final byte[] b = (byte[]) o;
			// Bytes.toHexString adds the 0x prefix, so the bytes {1, 255} render as the unquoted
			// blob literal 0x01ff.
			return Bytes.toHexString(b);
		}
		if (IUserDefinedType.class.isInstance(o)) {
			// The value builds its own UDT literal, and no quoting is added around it here.
			return ((IUserDefinedType) o).To_UDT_String();
		}
		if (Instant.class.isInstance(o)) {
			// Instant.toString gives ISO-8601 text in UTC, which is placed in single quotes so
			// Cassandra parses it as a timestamp string.
			final String s = ((Instant) o).toString();
			return new StringBuilder().append("'").append(s).append("'").toString();
		}
		if (ITimeUUID.class.isInstance(o)) {
			// Returned exactly as the value produces it, with no quoting added.
			return ((ITimeUUID) o).To_TimeUUID();
		}
		// A list is rendered only when its first element is an IUserDefinedType, and every element
		// is then cast to that type. Lists of any other element type, and empty lists, fall past
		// this block to the unsupported-type exception at the end.
		if (o instanceof List) {
			final List<?> list = (List<?>) o;
			// For an empty list first_item is null, and isInstance(null) is false, so an empty
			// list never enters the UDT branch.
			final Object first_item = (list.size() > 0) ? list.get(0) : null;
			if (IUserDefinedType.class.isInstance(first_item)) {
				// Every element is followed by a comma, and the final comma is then cut off. Two
				// elements u1 and u2 give [u1,u2, and then [u1,u2]. The list is known to be
				// non-empty here, so there is always a comma to remove.
				String list_str = "[";
				for (final Object item : list) {
					final IUserDefinedType udt = (IUserDefinedType) item;
					list_str = new StringBuilder().append(list_str).append(udt.To_UDT_String()).append(",").toString();
				}
				// Remove last ','
				list_str = list_str.substring(0, list_str.length() - 1);
				// Close parenthesis
				list_str = new StringBuilder().append(list_str).append("]").toString();
				return list_str;
			}
		} else if (Set.class.isInstance(o)) {
			final Set<?> set = (Set<?>) o;
			// The empty set returns {} before iter.next() is reached, because next() on an empty
			// iterator throws NoSuchElementException.
			if (set.size() == 0) {
				return "{}";
			}
			final Iterator<?> iter = set.iterator();
			Object nextObj = iter.next();
			// Only the first element picks the branch. In the UDT branch every element is cast to
			// IUserDefinedType, so all elements of such a set must implement it.
			if (IUserDefinedType.class.isInstance(nextObj)) {
				String set_str = "{";
				for (final Object item : set) {
					final IUserDefinedType udt = (IUserDefinedType) item;
					set_str = new StringBuilder().append(set_str).append(udt.To_UDT_String()).append(",").toString();
				}
				// Remove last ','
				set_str = set_str.substring(0, set_str.length() - 1);
				// Close parenthesis
				set_str = new StringBuilder().append(set_str).append("}").toString();
				return set_str;
			} else {
				String set_str = "{";
				// Other sets render each element by calling stringify recursively and put commas
				// only between elements; a set holding 1 and 2 becomes {1,2}, in the set's
				// iteration order. An element of an unsupported type makes the recursive call
				// throw, and that exception passes straight through.
				while (true) {
					final String s = stringify(nextObj);
					set_str = new StringBuilder().append(set_str).append(s).toString();
					if (!iter.hasNext()) {
						break;
					}
					nextObj = iter.next();
					set_str = new StringBuilder().append(set_str).append(",").toString();
				}
				// Close parenthesis
				set_str = new StringBuilder().append(set_str).append("}").toString();
				return set_str;
			}
		} else {
			// Reached only for values that are neither a List nor a Set. A Date renders as its
			// epoch milliseconds without quotes, so new Date(1500) becomes 1500.
			if (Date.class.isInstance(o)) {
				final Date d = (Date) o;
				return String.valueOf(d.getTime());
			}
		}
		// Every unmatched type ends here, including lists whose first element is not an
		// IUserDefinedType.
		throw new CException(
				CError.New("malformed_parameter", new StringBuilder().append("Unsupported Type '")
						.append(o.getClass().getSimpleName()).append("'.").toString(), "DL:CassandraDB:stringify"));
	}

	/**
	 * Parses _config.DataLayer.Cass_Hosts into socket addresses in listed order. Entries are
	 * separated by ';' and each is host or host:port. For "h1:9000;h2" the result is h1 on 9000,
	 * then h2 on 9042. For "h3:abc" the NumberFormatException is logged and 9042 is used. The
	 * method reads the static _config, so connect must have set it first.
	 */
	private Collection<InetSocketAddress> build_endpoints() {
		final Collection<InetSocketAddress> result = new LinkedList<InetSocketAddress>();
		final List<String> hostport_list = Arrays.asList(_config.DataLayer.Cass_Hosts.split(";"));
		for (final String hostport : hostport_list) {
			// Only the first two pieces of the ':' split are read; text after a second colon is
			// ignored.
			final List<String> host_and_port = Arrays.asList(hostport.split(":"));
			final String host = host_and_port.get(0);
			int port;
			if (host_and_port.size() > 1) {
				try {
					port = Integer.parseInt(host_and_port.get(1));
				} catch (final NumberFormatException e) {
					_logger.warn(new StringBuilder().append(e).append(": taking default value ").append(DEFAULT_PORT)
							.toString());
					port = DEFAULT_PORT;
				}
			} else {
				port = DEFAULT_PORT;
			}
			// The InetSocketAddress(String, int) constructor tries to resolve the host name here.
			// A name that does not resolve still yields an address object, marked unresolved.
			final InetSocketAddress addr = new InetSocketAddress(host, port);
			result.add(addr);
		}
		return result;
	}

	/**
	 * Runs one CQL string on the shared session and retries only connection-level failures.
	 * NoHostAvailableException and TransportException keep separate counters, so with both limits
	 * at 3 one call makes at most five attempts: two retries of each kind, then a fifth failure
	 * that is thrown. Execution and validation errors are never retried; they become a
	 * database_failed CException at once, with the location prefixed by DL:Cassandra:. Other
	 * runtime exceptions from the driver pass through unwrapped.
	 */
	private ResultSet execute(String req_id, String query_str, String calling_location) throws CException {
		ResultSet query_results = null;
		long cur_time = 0;
		long ref_time = 0;
		// Read once, so the timing and the debug line stay consistent for the whole call even if
		// the log level changes during it.
		final Boolean debug = _logger.isDebugEnabled();
		int no_host_available_count = 0;
		int transport_count = 0;
		int attempt_count = 0;

		while (true) {
			attempt_count++;
			try {
				if (debug) {
					ref_time = System.currentTimeMillis();
				}
				// By the time an exception reaches this loop, the driver has already applied the
				// retry policy and query options set in connect.
				query_results = _session.execute(query_str);
				if (debug) {
					cur_time = System.currentTimeMillis();
					_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": Cassandra:")
							.append(calling_location).append(": Execution time: ").append((cur_time - ref_time))
							.append("ms. Ok for (>").append(query_str).append("<)").toString());
				}
				// This break is the only success exit. Every failure either loops for another
				// attempt or throws.
				break;
			} catch (final NoHostAvailableException e) {
				no_host_available_count++;
				// The count is checked after the increment, so the first and second failures retry
				// immediately with no delay and the third throws.
				if (no_host_available_count < MAX_NO_HOST_AVAILABLE_RETRY) {
					_logger.warn(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute NoHostAvailableException:'")
							.append(e.getMessage()).append("' for query >").append(query_str).append("<. Retrying ...")
							.toString());
				} else {
					_logger.error(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute NoHostAvailableException:'")
							.append(e.getMessage()).append("' for query >").append(query_str)
							.append("< reached max attempt. Giving up ...").toString());
					throw new CException(
							CError.New("database_failed",
									new StringBuilder().append("NoHostAvailableException: '").append(e.getMessage())
											.append("'.").toString(),
									new StringBuilder().append("DL:Cassandra:").append(calling_location).toString()));
				}
			} catch (final TransportException e) {
				transport_count++;
				// Same rule as for host failures, using its own counter: the third transport
				// failure within this call gives up.
				if (transport_count < MAX_TRANSPORT_ERROR_RETRY) {
					_logger.warn(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute TransportException:'")
							.append(e.getMessage()).append("' for query >").append(query_str).append("<. Retrying ...")
							.toString());
				} else {
					_logger.error(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute TransportException:'")
							.append(e.getMessage()).append("' for query >").append(query_str)
							.append("< reached max attempt. Giving up ...").toString());
					throw new CException(
							CError.New("database_failed",
									new StringBuilder().append("TransportException: '").append(e.getMessage())
											.append("'.").toString(),
									new StringBuilder().append("DL:Cassandra:").append(calling_location).toString()));
				}
			} catch (final QueryExecutionException e) {
				// In this driver, read and write timeouts and unavailable-replica errors are
				// subtypes of QueryExecutionException, so they end the call on the first
				// occurrence.
				_logger.error(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
						.append(attempt_count).append(" Cassandra:").append(calling_location)
						.append(": QueryExecutionException :'").append(e.getMessage()).append("' for query >")
						.append(query_str).append("<.").toString());
				throw new CException(CError.New("database_failed",
						new StringBuilder().append("QueryExecutionException: '").append(e.getMessage()).append("'.")
								.toString(),
						new StringBuilder().append("DL:Cassandra:").append(calling_location).toString()));
			} catch (final QueryValidationException e) {
				// Covers invalid CQL and schema errors such as an unknown table. The query text
				// appears in the error log but not in the CException message.
				_logger.error(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
						.append(attempt_count).append(" Cassandra:").append(calling_location)
						.append(": QueryValidationException :'").append(e.getMessage()).append("' for query >")
						.append(query_str).append("<.").toString());
				throw new CException(CError.New("database_failed",
						new StringBuilder().append("QueryValidationException: '").append(e.getMessage()).append("'.")
								.toString(),
						new StringBuilder().append("DL:Cassandra:").append(calling_location).toString()));
			}
		}
		return query_results;
	}

	/**
	 * Returns true at once when a session is already open, false when no configuration has been
	 * read yet, and otherwise builds a new Cluster and Session. The steps must run in this order:
	 * hosts are defaulted before build_endpoints reads them, credentials and codecs go into the
	 * builder before build(), and the MappingManager is created only from a live session. A
	 * NoHostAvailableException closes the new cluster and is rethrown as database_failed.
	 */
	@Override
	public boolean connect() throws CException {
		long cur_time = 0;
		long ref_time = 0;

		// ref_time is set only under debug, so elapsed times are measured and logged only at that
		// level.
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("#").append(Thread.currentThread().getId())
					.append(": Cassandra:connect Starting ...").toString());
			ref_time = System.currentTimeMillis();
		}
		// After close the session reports itself closed, so a later connect skips this return and
		// builds a fresh cluster.
		if (_session != null && !_session.isClosed()) {
			return true;
		}
		// Also replaces the static configuration for every other instance.
		_config = CumulisConfig.get();
		if (_config == null) {
			_logger.warn(new StringBuilder().append("#").append(Thread.currentThread().getId())
					.append(": Cassandra:connect failed due to no configuration file read yet ...").toString());
			return false;
		}

		// Config Hosts manager
		if (_config.DataLayer.Cass_Hosts == null) {
			// The default is written back into the shared configuration object, so build_endpoints
			// and any later reader of Cass_Hosts see it too.
			_config.DataLayer.Cass_Hosts = "localhost:9042";
			_logger.warn("No Hosts field configured! Using default value: '" + _config.DataLayer.Cass_Hosts + "'!");
		}

		// Query options
		QueryOptions qo = new QueryOptions();
		// Statements default to LOCAL_QUORUM and to pages of 100 rows, so iterating a ResultSet
		// fetches later pages as the loop advances. Default idempotence true lets the driver treat
		// statements as idempotent when it decides whether to retry them. Node, node-list and
		// schema refreshes are each limited to one pending request and a 2000 ms interval.
		qo = qo.setConsistencyLevel(ConsistencyLevel.LOCAL_QUORUM).setFetchSize(100).setDefaultIdempotence(true)
				.setMaxPendingRefreshNodeListRequests(1).setMaxPendingRefreshNodeRequests(1)
				.setMaxPendingRefreshSchemaRequests(1).setRefreshNodeIntervalMillis(2000)
				.setRefreshNodeListIntervalMillis(2000).setRefreshSchemaIntervalMillis(2000);

		// The driver consults this policy on failures before any exception reaches execute or
		// Execute_Batch.
		final RetryPolicy rc = new CustomRetryPolicy(3, 3, 3, 3);

		final Collection<InetSocketAddress> nodes_list = build_endpoints();
		// Idle connections send a heartbeat every 50 s. Reconnection to a host that is down starts
		// after 100 ms and grows exponentially up to 30 s.
		_cluster_builder = new Cluster.Builder().addContactPointsWithPorts(nodes_list)
				.withPoolingOptions(new PoolingOptions().setHeartbeatIntervalSeconds(50)).withRetryPolicy(rc)
				.withQueryOptions(qo)
				.withReconnectionPolicy(new ExponentialReconnectionPolicy(100L, 30 * 1000));
		// Credentials are used only when both keys are present. Both values are trimmed, so stray
		// spaces in the configuration do not reach authentication.
		if (_config.getValue("cass_user") != null && _config.getValue("cass_pw") != null) {
			// Configure credentials
			_cluster_builder = _cluster_builder.withCredentials(_config.getValue("cass_user").trim(),
					_config.getValue("cass_pw").trim());
		} else {
			// This might work anyway without credentials...
			_logger.warn("Attempting to connect to Cassandra without credentials. This might work if credentials are not required.");
		}

		// Enum codecs stored as ordinals
		_cluster_builder.getConfiguration().getCodecRegistry().register(InstantCodec.instance);
		// EnumOrdinalCodec stores each constant's position as an int. Inserting or reordering
		// constants in these enums changes which stored number maps to which constant, while
		// appending at the end keeps existing rows readable.
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<OrderStatus>(OrderStatus.class));
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<ProductType>(ProductType.class));
		_cluster_builder.getConfiguration().getCodecRegistry().register(new EnumOrdinalCodec<Provider>(Provider.class));
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<PaymentMethodType>(PaymentMethodType.class));
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<TransactionType>(TransactionType.class));
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<TransactionStatus>(TransactionStatus.class));
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<OwnerType>(OwnerType.class));
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<PaymentEventType>(PaymentEventType.class));
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<CurefFilterMode>(CurefFilterMode.class));
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumOrdinalCodec<HnisFilterMode>(HnisFilterMode.class));
		// Enum codecs stored as names
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumNameCodec<FileUploadType>(FileUploadType.class));
		// EnumNameCodec stores the constant's name as text. Renaming a constant makes stored
		// values no longer match, while reordering constants has no effect.
		_cluster_builder.getConfiguration().getCodecRegistry()
				.register(new EnumNameCodec<PcArtifactType>(PcArtifactType.class));
		
		// Timestamp codec
		_cluster_builder.getConfiguration().getCodecRegistry().register(SimpleTimestampCodec.instance);

		// Building the Cluster does not contact any host; the first connection attempt happens in
		// connect below.
		_cluster = _cluster_builder.build();
		try {
			// With Cass_Keyspace set, unqualified table names in later queries resolve in that
			// keyspace. Without it, every table name passed to the query methods must include its
			// keyspace.
			if (_config.DataLayer.Cass_Keyspace != null) {
				_session = _cluster.connect(_config.DataLayer.Cass_Keyspace);
			} else {
				_logger.warn("No KeySpace field configured! Using non keyspace connection!");
				_session = _cluster.connect();
			}
			// Only a non-null session yields a MappingManager; otherwise getMapperManager keeps
			// returning null.
			if (_session != null) {
				_mappingManager = new MappingManager(_session);
			}
		} catch (final NoHostAvailableException e) {
			// This failure is logged only at debug level, where ref_time holds a start time to
			// measure from.
			if (_logger.isDebugEnabled()) {
				cur_time = System.currentTimeMillis();
				_logger.error(new StringBuilder().append("#").append(Thread.currentThread().getId())
						.append(": Cassandra:connect Failed in ").append((cur_time - ref_time))
						.append(" ms due to error: '").append(e.getMessage()).append("'").toString());
			}
			// Closes the cluster built in this call so its connection pools are released. _cluster
			// and _session keep their references.
			_cluster.close();
			throw new CException(CError.New("database_failed",
					new StringBuilder()
							.append("Failed to connect to Cassandra due to NoHostAvailableException: '")
							.append(e.getMessage()).append("'.").toString(),
					"DL:CassandraDB:connect"));
		}
		if (_logger.isDebugEnabled()) {
			cur_time = System.currentTimeMillis();
			_logger.debug(new StringBuilder().append("#").append(Thread.currentThread().getId())
					.append(": Cassandra: Connection Successful. Execution time:").append((cur_time - ref_time))
					.append(" ms").toString());
		}

		// Load Host List
		build_endpoints();

		return true;
	}

	/**
	 * Null until connect has opened a session.
	 */
	@Override
	public MappingManager getMapperManager() {
		return _mappingManager;
	}

	/**
	 * Needs a prior connect, which sets _cluster; called before that, this throws
	 * NullPointerException.
	 */
	@Override
	public CodecRegistry getCodecRegistry() {
		return _cluster.getConfiguration().getCodecRegistry();
	}

	/**
	 * Reads every row of table_name with an unfiltered SELECT and returns them as a list, or null
	 * when the table is empty. Rows arrive in pages of 100 as the loop iterates, so at the end the
	 * whole table is held in memory. A failure from execute is rewrapped as database_failed at
	 * this method's location, keeping the inner message.
	 */
	@Override
	public List<Row> getTableDumpAccountV1(String req_id, String table_name) throws CException {

		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:getValues Starting ...").toString());
		}
		// Build query
		String query_str = new StringBuilder().append("SELECT * FROM ").append(table_name).append(";").toString();

		// Run Query and retrieve results
		ResultSet query_results;
		try {
			query_results = execute(req_id, query_str, "getTableDumpAccountV1");
		} catch (final CException e) {
			_logger.debug(
					new StringBuilder().append("Req #").append(req_id).append(": Errors ocurred while executing query.")
							.toString());
			throw new CException(CError.New("database_failed",
					new StringBuilder().append("Failed to execute query: '").append(e.getMessage()).append("'.")
							.toString(),
					"DL:CassandraDB:getTableDumpAccountV1"));
		}
		if (query_results == null) {
			if (_logger.isDebugEnabled()) {
				_logger.debug(
						new StringBuilder().append("Req #").append(req_id)
								.append(": Cassandra:getTableDumpAccountV1: No result for (>").append(query_str)
								.append("<)").toString());
			}
			return null;
		}

		// isExhausted is true only when no row remains, so an empty table gives null rather than
		// an empty list.
		if (query_results.isExhausted()) {
			if (_logger.isDebugEnabled()) {
				_logger.debug(
						new StringBuilder().append("Req #").append(req_id)
								.append(": Cassandra:getTableDumpAccountV1: No result for (>").append(query_str)
								.append("<)").toString());
			}
			return null;
		}

		// Format response into list
		final List<Row> results = new LinkedList<>();
		int count = 0;
		// Each step past the end of a page makes the driver fetch the next page, so this loop can
		// block on network reads.
		for (final Row row : query_results) {
			count++;
			results.add(row);
		}

		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id)
					.append(": Cassandra:getTableDumpAccountV1: ").append(count).append(" rows found for (>")
					.append(query_str).append("<)").toString());
		}
		return results;
	}

	/**
	 * Builds the statement by string concatenation. For name ks, strategy SimpleStrategy and
	 * {replication_factor=3} it sends CREATE KEYSPACE IF NOT EXISTS ks WITH REPLICATION =
	 * {'class': 'SimpleStrategy', 'replication_factor':'3'};. Because of IF NOT EXISTS, an
	 * existing keyspace is left unchanged and true is still returned.
	 */
	@Override
	public Boolean createKeySpace(String keyspace_name, String rep_strat, Map<String, String> rep_data)
			throws CException {
		final StringBuilder sb_query = new StringBuilder();
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("#").append(Thread.currentThread().getId())
					.append(": Cassandra:createKeySpace Starting ...").toString());
		}
		sb_query.append("CREATE KEYSPACE IF NOT EXISTS ");
		sb_query.append(keyspace_name);

		sb_query.append(" WITH REPLICATION = {'class': '");
		sb_query.append(rep_strat);
		sb_query.append("'");

		// Each map entry becomes one quoted option, in the map's iteration order. Values are
		// quoted as text, which Cassandra accepts for replication factors.
		for (final Map.Entry<String, String> entry : rep_data.entrySet()) {
			sb_query.append(", '");
			sb_query.append(entry.getKey());
			sb_query.append("':'");
			sb_query.append(entry.getValue());
			sb_query.append("'");
		}
		sb_query.append("};");
		String query_str = sb_query.toString();
		// This call has no request id of its own, so its logs carry the fixed id 0000000000.
		this.execute("0000000000", query_str, "createKeySpace");

		return true;
	}

	/**
	 * Creates one unnamed secondary index per column, each with IF NOT EXISTS, one statement after
	 * another. For table t and columns [a, b] it sends CREATE INDEX IF NOT EXISTS ON t (a); and
	 * then the same for b. A failure stops the loop and throws, and indexes already created stay
	 * in place. An empty list sends nothing and returns true.
	 */
	@Override
	public Boolean CreateIndexes(String req_id, String table_name, List<String> idx_colms) throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:CreateIndex Starting ...").toString());
		}
		final List<String> queries = new LinkedList<String>();
		for (final String idx : idx_colms) {
			queries.add(new StringBuilder().append("CREATE INDEX IF NOT EXISTS ON ").append(table_name).append(" (")
					.append(idx).append(");").toString());
		}
		for (final String query_str : queries) {
			this.execute(req_id, query_str, "CreateIndexes");
		}
		return true;
	}

	/**
	 * Assembles CREATE TABLE IF NOT EXISTS from column name-type pairs and primary-key parts. For
	 * columns {id=text, n=int} and key [id] the query is CREATE TABLE IF NOT EXISTS t(id text,n
	 * int, PRIMARY KEY (id));. An existing table keeps its definition even when the columns given
	 * differ.
	 */
	@Override
	public Boolean CreateTable(String req_id, String table_name, Map<String, String> Cols_param, List<String> PK_param)
			throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:CreateTable Starting ...").toString());
		}
		String ColType;
		String col_name_list = "";
		boolean first = true;
		// Column order follows the map's iteration order; a LinkedHashMap keeps the caller's
		// order.
		for (final Map.Entry<String, String> entry : Cols_param.entrySet()) {
			ColType = entry.getValue();
			if (first) {
				col_name_list = new StringBuilder().append(col_name_list).append(entry.getKey()).append(" ")
						.append(ColType).toString();
				first = false;
			} else {
				col_name_list = new StringBuilder().append(col_name_list).append(",").append(entry.getKey()).append(" ")
						.append(ColType).toString();
			}
		}
		first = true;
		String PK_name_list = "";
		// Key parts are joined with commas exactly as given. A composite partition key needs its
		// own parentheses inside one element, as in ["(a,b)", "c"], which yields PRIMARY KEY
		// ((a,b),c).
		for (final String e : PK_param) {
			if (first) {
				PK_name_list = new StringBuilder().append(PK_name_list).append(e).toString();
				first = false;
			} else {
				PK_name_list = new StringBuilder().append(PK_name_list).append(",").append(e).toString();
			}
		}
		// When PK_param is empty the variable still holds the initial literal, so no PRIMARY KEY
		// clause is added.
		if (PK_name_list != "") {
			PK_name_list = new StringBuilder().append(", PRIMARY KEY (").append(PK_name_list).append(")").toString();
		}
		final String query_str = new StringBuilder().append("CREATE TABLE IF NOT EXISTS ").append(table_name)
				.append("(").append(col_name_list).append(PK_name_list).append(");").toString();
		this.execute(req_id, query_str, "CreateTable");
		return true;
	}

	/**
	 * check_if_exists is unboxed, so it must not be null. With the flag set the query is DROP
	 * TABLE IF EXISTS t. Without it, dropping a missing table comes back as database_failed from
	 * execute.
	 */
	@Override
	public void Drop_Table(String req_id, String table_name, Boolean check_if_exists, String calling_location)
			throws CException {
		String query_str = "DROP TABLE ";
		if (check_if_exists) {
			query_str = new StringBuilder().append(query_str).append("IF EXISTS ").toString();
		}
		query_str = new StringBuilder().append(query_str).append(table_name).toString();
		this.execute(req_id, query_str, calling_location);
	}

	/**
	 * Removes all rows and keeps the table definition. calling_location is passed through as the
	 * location used in logs and errors.
	 */
	@Override
	public void Truncate_Table(String req_id, String table_name, String calling_location) throws CException {
		final String query_str = new StringBuilder().append("TRUNCATE TABLE ").append(table_name).toString();
		this.execute(req_id, query_str, calling_location);
	}

	/**
	 * query_param is appended after WHERE exactly as given, so it must already be valid CQL with
	 * its own quoting; null or empty reads the whole table. Unlike the other readers, this returns
	 * an empty list rather than null when nothing matches.
	 */
	@Override
	public List<Row> getValuesWhere(String req_id, String table_name, String query_param) throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:getValues Starting ...").toString());
		}
		// Build query
		String query_str = new StringBuilder().append("SELECT * FROM ").append(table_name).toString();
		// Example: table t and "id='x'" give SELECT * FROM t WHERE id='x', with no trailing
		// semicolon.
		if (query_param != null && (!query_param.isEmpty())) {
			query_str = new StringBuilder().append(query_str).append(" WHERE ").append(query_param).toString();
		}

		// Run Query and retrieve results
		final ResultSet query_results = this.execute(req_id, query_str, "getValuesWhere");

		// Format response into list
		final List<Row> results = new LinkedList<Row>();
		int count = 0;
		for (final Row row : query_results) {
			count++;
			results.add(row);
		}

		// Log Rows found
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": Cassandra:getValues: ")
					.append(count).append(" rows found for (>").append(query_str).append("<)").toString());
		}
		return results;
	}

	/**
	 * Builds an equality query from a column-to-value map, renders each value through stringify,
	 * and returns the matching rows as a list, or null when none match. An unsupported value type
	 * is logged and rethrown unchanged. A failure during execution is rethrown as
	 * malformed_parameter with the original message.
	 */
	@Override
	public List<Row> getValues(String req_id, String table_name, Map<String, Object> query_param) throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:getValues Starting ...").toString());
		}
		// Build query
		String query_str = new StringBuilder().append("SELECT * FROM ").append(table_name).toString();
		if (query_param != null && query_param.size() > 0) {
			query_str = new StringBuilder().append(query_str).append(" WHERE ").toString();
			Boolean first = true;
			Object o = null;
			try {
				// Entries whose value is null are skipped and add no condition. Only the first
				// non-null entry omits AND, so {a=1, b="x"} gives SELECT * FROM t WHERE a=1 AND
				// b='x'.
				for (final Map.Entry<String, Object> entry : query_param.entrySet()) {
					o = entry.getValue();
					// if condition parameter is null, ignore
					if (o == null) {
						continue;
					}
					if (first) {
						query_str = new StringBuilder().append(query_str).append(entry.getKey()).append("=")
								.append(stringify(o)).toString();
						first = false;
					} else {
						query_str = new StringBuilder().append(query_str).append(" AND ").append(entry.getKey())
								.append("=").append(stringify(o)).toString();
					}
				}
			} catch (final CException e) {
				_logger.error(new StringBuilder().append("Req #").append(req_id)
						.append(": CassandraDB:getValues: Unsupported Type :'").append(o.getClass().getSimpleName())
						.append("'.").toString());
				throw e;
			}
		}

		// Run Query and retrieve results
		ResultSet query_results;
		try {
			query_results = this.execute(req_id, query_str, "getValues");
		} catch (final CException e) {
			_logger.error("Query execution failed in getValues.");
			throw new CException(CError.New("malformed_parameter", e.getMessage(), "DL:Cassandra:setValue"));
		}
		if (query_results == null) {
			if (_logger.isDebugEnabled()) {
				_logger.debug(new StringBuilder().append("Req #").append(req_id)
						.append(": Cassandra:getValues: No result for (>").append(query_str).append("<)").toString());
			}
			return null;
		}

		// No matching row gives null, not an empty list, so callers must null-check.
		if (query_results.isExhausted()) {
			if (_logger.isDebugEnabled()) {
				_logger.debug(new StringBuilder().append("Req #").append(req_id)
						.append(": Cassandra:getValues: No result for (>").append(query_str).append("<)").toString());
			}
			return null;
		}

		// Format response into list
		final List<Row> results = new LinkedList<Row>();
		int count = 0;
		for (final Row row : query_results) {
			count++;
			results.add(row);
		}

		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": Cassandra:getValues: ")
					.append(count).append(" rows found for (>").append(query_str).append("<)").toString());
		}
		return results;
	}

	/**
	 * Builds the same equality query as getValues, skipping null values in the same way, but
	 * returns the driver's ResultSet without reading it. The caller therefore pages through the
	 * rows itself and gets an empty set instead of null when nothing matches.
	 */
	@Override
	public ResultSet getResults(String req_id, String table_name, Map<String, Object> query_param) throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:getResults Starting ...").toString());
		}
		// Build query
		String query_str = new StringBuilder().append("SELECT * FROM ").append(table_name).toString();
		if (query_param != null && query_param.size() > 0) {
			query_str = new StringBuilder().append(query_str).append(" WHERE ").toString();
			Boolean first = true;
			Object o = null;
			try {
				for (final Map.Entry<String, Object> entry : query_param.entrySet()) {
					o = entry.getValue();
					// if condition parameter is null, ignore
					if (o == null) {
						continue;
					}
					if (first) {
						query_str = new StringBuilder().append(query_str).append(entry.getKey()).append("=")
								.append(stringify(o)).toString();
						first = false;
					} else {
						query_str = new StringBuilder().append(query_str).append(" AND ").append(entry.getKey())
								.append("=").append(stringify(o)).toString();
					}
				}
			} catch (final CException e) {
				_logger.error(new StringBuilder().append("Req #").append(req_id)
						.append(": CassandraDB:getResults: Unsupported Type :'").append(o.getClass().getSimpleName())
						.append("'.").toString());
				throw e;
			}
		}

		// Run Query and retrieve results
		return this.execute(req_id, query_str, "getResults");
	}

	/**
	 * Looks up rows by one text id, quoted with quoteLiteral, so the id a'b becomes 'a''b'. When
	 * several rows match, only the first is returned. When none match, the method returns null for
	 * role2apiperm, role2dataperm and role2account, and throws resource_not_found for every other
	 * table.
	 */
	@Override
	public Row Get_Value_From_Id(String req_id, String table_name, String id_column_name, String id)
			throws CException {
		// Start and reference time used for logging
		long cur_time = 0; // Current time
		long ref_time = 0; // Reference time

		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:Get_Value_From_Id Starting ...")
					.toString());
			ref_time = System.currentTimeMillis();
		}

		// Build query
		final String query_str = new StringBuilder().append("SELECT * FROM ").append(table_name).append(" WHERE ")
				.append(id_column_name).append(" = ").append(quoteLiteral(id)).toString();

		// Run Query and retrieve results
		final ResultSet query_results = this.execute(req_id, query_str, "Get_Value_From_Id");
		if (query_results == null) {
			if (_logger.isDebugEnabled()) {
				_logger.debug(new StringBuilder().append("Req #").append(req_id)
						.append(": Cassandra:Get_Value_From_Id: No result for (>").append(query_str).append("<)")
						.toString());
			}
			return null;
		}

		// This is the only place where an empty result is turned into an exception instead of
		// null.
		if (query_results.isExhausted()) {
			if (_logger.isDebugEnabled()) {
				_logger.debug(new StringBuilder().append("Req #").append(req_id)
						.append(": Cassandra:Get_Value_From_Id: No result for (>").append(query_str).append("<)")
						.toString());
			}
			// Empty results are tolerated for these tables
			if ("role2apiperm".equals(table_name) || "role2dataperm".equals(table_name)
					|| "role2account".equals(table_name)) {
				return null;
			} else {
				throw new CException(CError.New("resource_not_found",
						new StringBuilder().append("No Results for ID = ").append(id).toString(),
						"DL:Cassandra:Get_Value_From_Id"));
			}
		}

		// Take the first row
		final Row result = query_results.one();

		if (_logger.isDebugEnabled()) {
			cur_time = System.currentTimeMillis();
			_logger.debug(
					new StringBuilder().append("Req #").append(req_id).append(": Cassandra:Get_Value_From_Id: ")
							.append("Execution time: ").append((cur_time - ref_time)).append("ms. for (>")
							.append(query_str).append("<)").toString());
		}
		return result;
	}

	/**
	 * Fetches rows whose id column matches any of the given text ids, each quoted with
	 * quoteLiteral. For ids [x, y] the query ends in IN ('x','y');. Returns null when no row
	 * matches; otherwise it returns every matching row, in the order Cassandra returns them.
	 */
	@Override
	public List<Row> getValuesFromId(String req_id, String table_name, String id_col_name, List<String> l_ids)
			throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:getValuesFromId Starting ...")
					.toString());
		}
		// Build query
		String query_str = new StringBuilder().append("SELECT * FROM ").append(table_name).append(" WHERE ")
				.append(id_col_name).append(" IN (").toString();
		Boolean first = true;
		// first ensures commas go only between literals, never before the first one.
		for (final String id : l_ids) {
			if (first) {
				query_str = new StringBuilder().append(query_str).append(quoteLiteral(id)).toString();
				first = false;
			} else {
				query_str = new StringBuilder().append(query_str).append(",").append(quoteLiteral(id)).toString();
			}
		}
		query_str = new StringBuilder().append(query_str).append(");").toString();

		// Run Query and retrieve results
		final ResultSet query_results = this.execute(req_id, query_str, "GetValuesFromId");
		if (query_results == null) {
			if (_logger.isDebugEnabled()) {
				_logger.debug(new StringBuilder().append("Req #").append(req_id)
						.append(": Cassandra:getValuesFromId: No result for (>").append(query_str).append("<)")
						.toString());
			}
			return null;
		}

		if (query_results.isExhausted()) {
			if (_logger.isDebugEnabled()) {
				_logger.debug(new StringBuilder().append("Req #").append(req_id)
						.append(": Cassandra:getValuesFromId: No result for (>").append(query_str).append("<)")
						.toString());
			}
			return null;
		}

		// Format response into list
		final List<Row> results = new LinkedList<Row>();
		int count = 0;
		for (final Row row : query_results) {
			count++;
			results.add(row);
		}

		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": Cassandra:getValuesFromId: ")
					.append(count).append(" rows found for (>").append(query_str).append("<)").toString());
		}

		return results;
	}

	/**
	 * Inserts one row built from a column-to-value map. Columns and values are listed in the same
	 * iteration order, so they stay aligned. For {id="a", n=null} the query is INSERT INTO t(id,n)
	 * VALUES('a',NULL);. A stringify failure is logged with the value's type and rethrown, and
	 * nothing is sent.
	 */
	@Override
	public Boolean setValue(String req_id, String table_name, Map<String, Object> query_param) throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:setValue now Starting ...").toString());
		}
		boolean first = true;
		String col_name_list = "";
		String value_list = "";
		Object o = null;
		try {
			for (final Map.Entry<String, Object> entry : query_param.entrySet()) {
				o = entry.getValue();
				if (first) {
					col_name_list = new StringBuilder().append(col_name_list).append(entry.getKey()).toString();
					// Null values are written as the NULL literal, which clears that column for
					// the row. The read methods and setValues skip nulls instead.
					if (o != null)
						value_list = new StringBuilder().append(value_list).append(stringify(o)).toString();
					else
						value_list = new StringBuilder().append(value_list).append("NULL").toString();
					first = false;
				} else {
					col_name_list = new StringBuilder().append(col_name_list).append(",").append(entry.getKey())
							.toString();
					if (o != null)
						value_list = new StringBuilder().append(value_list).append(",").append(stringify(o)).toString();
					else
						value_list = new StringBuilder().append(value_list).append(",NULL").toString();
				}
			}
		} catch (final CException e) {
			// o is the value that stringify rejected, so the log names its class.
			_logger.error(new StringBuilder().append("Req #").append(req_id)
					.append(": CassandraDB:setValue: Unsupported Type :'").append(o.getClass().getSimpleName())
					.append("'.").toString());
			throw e;
		}

		final String query_str = new StringBuilder().append("INSERT INTO ").append(table_name).append("(")
				.append(col_name_list).append(")  VALUES(").append(value_list).append(");").toString();

		this.execute(req_id, query_str, "setValue");
		return true;
	}

	/**
	 * The interface supplies condition before query_param, while the four-argument overload takes
	 * them the other way round; this call puts them in that overload's order.
	 */
	@Override
	public Boolean updateValue(String req_id, String table_name, String condition, String query_param, String sl)
			throws CException {
		return updateValue(req_id, table_name, query_param, condition);
	}

	/**
	 * Both strings are used verbatim, so they must be valid CQL with their own quoting. For set
	 * clause a=1 and condition id='x' the query is Update t set a=1 where id='x';.
	 */
	public Boolean updateValue(String req_id, String table_name, String query_param, String condition)
			throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:updateValue Starting ...").toString());
		}
		final String query_str = new StringBuilder().append("Update ").append(table_name).append(" set ")
				.append(query_param).append(" where ").append(condition).append(";").toString();
		this.execute(req_id, query_str, "updateValue");
		return true;
	}

	/**
	 * Runs in two phases. First, every map is rendered into a column list and a value list. Only
	 * after that is one INSERT sent per map. An unsupported value in any map therefore throws
	 * before any row is written. A failure during the second phase leaves earlier inserts in
	 * place, because the statements are sent separately and not as a batch.
	 */
	@Override
	public boolean setValues(String req_id, List<Map<String, Object>> list, String table_name, String[] columns)
			throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:setValue Starting ...").toString());
		}
		String query_str = null;
		boolean first = true;

		final String[] value_list = new String[list.size()];
		final String[] col_name_list = new String[list.size()];

		// i starts at -1 and is incremented at the top of each pass, so it matches the index of
		// the current map in both arrays.
		int i = -1;
		for (final Map<String, Object> map : list) {
			i++;
			col_name_list[i] = "";
			value_list[i] = "";
			first = true;

			if (i < list.size()) {
				Object o = null;
				try {
					for (final Map.Entry<String, Object> entry : map.entrySet()) {
						// A null value leaves that column out of this row's INSERT entirely,
						// unlike setValue, which writes NULL.
						o = entry.getValue();
						// if condition parameter is null, ignore
						if (o == null) {
							continue;
						}
						if (first) {
							col_name_list[i] = new StringBuilder().append(col_name_list[i]).append(entry.getKey())
									.toString();
							value_list[i] = new StringBuilder().append(value_list[i]).append(stringify(o)).toString();

							first = false;
						} else {
							col_name_list[i] = new StringBuilder().append(col_name_list[i]).append(",")
									.append(entry.getKey()).toString();
							value_list[i] = new StringBuilder().append(value_list[i]).append(",").append(stringify(o))
									.toString();
						}
					}
				} catch (final CException e) {
					_logger.error(new StringBuilder().append("Req #").append(req_id)
							.append(": CassandraDB:setValues: Unsupported Type :'").append(o.getClass().getSimpleName())
							.append("'.").toString());
					throw e;
				}
			}
		}
		// For the maps {id="a", n=1} and {id="b"}, this sends INSERT INTO t(id,n) VALUES ('a',1);
		// then INSERT INTO t(id) VALUES ('b');.
		for (i = 0; i < list.size(); i++) {
			query_str = new StringBuilder().append("INSERT INTO ").append(table_name).append("(").append(col_name_list[i])
					.append(") VALUES (").append(value_list[i]).append(");").toString();
			this.execute(req_id, query_str, "setValues");
		}
		return true;
	}

	/**
	 * Deletes rows matching one column. Integer and Long values are written unquoted and String
	 * values go through quoteLiteral. Any other type throws malformed_parameter before anything is
	 * sent. For column id and value "x" the query is DELETE FROM t WHERE id = 'x' .
	 */
	@Override
	public boolean deleteRow(String table_name, String column_name, Object column_value, String req_id)
			throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:deleteRow Starting ...").toString());
		}
		String query_str = new StringBuilder().append("DELETE FROM ").append(table_name).toString();
		if (column_name != null && column_name.length() > 0) {
			query_str = new StringBuilder().append(query_str).append(" WHERE ").toString();
			// The types are checked in this order, and only these three are accepted.
			if (column_value instanceof Integer) {
				final int i = (int) column_value;
				query_str = new StringBuilder().append(query_str).append(column_name).append(" = ").append(i)
						.toString();
			} else if (column_value instanceof String) {
				final String s = column_value.toString();
				query_str = new StringBuilder().append(query_str).append(column_name).append(" = ")
						.append(quoteLiteral(s)).append(" ").toString();
			} else if (column_value instanceof Long) {
				final long i = (Long) column_value;
				query_str = new StringBuilder().append(query_str).append(column_name).append(" = ").append(i)
						.toString();
			} else {
				_logger.error(new StringBuilder().append("Req #").append(req_id)
						.append(": Cassandra:deleteRow: Unsupported Type :'").append(column_value.getClass())
						.append("'.").toString());
				throw new CException(
						CError.New("malformed_parameter",
								new StringBuilder().append("Unsupported Type '")
										.append(column_value.getClass().getSimpleName()).append("'.").toString(),
								"DL:Cassandra:deleteRow"));
			}
		}

		this.execute(req_id, query_str, "deleteRow");
		return true;
	}

	/**
	 * Deletes by a key given as parallel name and value arrays, finishing with a conditional IF
	 * EXISTS. The first pair starts the WHERE clause and each later pair adds AND name = value.
	 * Integer and Long values are written unquoted and String values are quoted. Any other type
	 * throws malformed_parameter before anything is sent.
	 */
	@Override
	public boolean deleteRow(String table_name, String[] pk_column_names, Object[] pk_column_values, String req_id)
			throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:deleteRow Starting ...").toString());
		}
		// A length mismatch is logged and returns false without building or sending a query.
		if (pk_column_names.length != pk_column_values.length) {
			_logger.error("Length of pk_column_names and pk_column_values do not match!!!");
			return false;
		}
		String queryString = new StringBuilder().append("DELETE FROM ").append(table_name).toString();
		// Only index 0 is handled here, because it carries the WHERE keyword; the loop below adds
		// the rest with AND.
		if (pk_column_values[0] instanceof Integer) {
			final int val = (int) pk_column_values[0];
			queryString = new StringBuilder().append(queryString).append(" WHERE ").append(pk_column_names[0])
					.append(" = ").append(val).toString();
		} else if (pk_column_values[0] instanceof String) {
			final String s = pk_column_values[0].toString();
			queryString = new StringBuilder().append(queryString).append(" WHERE ").append(pk_column_names[0])
					.append(" = ").append(quoteLiteral(s)).append(" ").toString();
		} else if (pk_column_values[0] instanceof Long) {
			final long val = (long) pk_column_values[0];
			queryString = new StringBuilder().append(queryString).append(" WHERE ").append(pk_column_names[0])
					.append(" = ").append(val).toString();
		} else {
			_logger.error(new StringBuilder().append("Req #").append(req_id)
					.append(": Cassandra:deleteRow: Unsupported Type :'").append(pk_column_values[0].getClass())
					.append("'.").toString());
			throw new CException(
					CError.New("malformed_parameter",
							new StringBuilder().append("Unsupported Type '")
									.append(pk_column_values[0].getClass().getSimpleName()).append("'.").toString(),
							"DL:Cassandra:deleteRow"));
		}
		StringBuffer query = new StringBuffer(queryString);
		// Starts at 1 because the first key part is already in the WHERE clause.
		for (int i = 1; i < pk_column_names.length; i++) {
			if (pk_column_values[i] instanceof Integer || pk_column_values[i] instanceof Long) {
				final Object val = pk_column_values[i];
				query.append(" AND ");
				query.append(new StringBuilder().append(pk_column_names[i]).append(" = ").append(val).toString());
			} else if (pk_column_values[i] instanceof String) {
				final String s = pk_column_values[i].toString();
				query.append(" AND ");
				query.append(new StringBuilder().append(pk_column_names[i]).append(" = ").append(quoteLiteral(s))
						.append(" ").toString());
			} else {
				_logger.error(new StringBuilder().append("Req #").append(req_id)
						.append(": Cassandra:deleteRow: Unsupported Type :'").append(pk_column_values[i].getClass())
						.append("'.").toString());
				throw new CException(CError.New("malformed_parameter", new StringBuilder()
						.append("Unsupported Type '").append(pk_column_values[i].getClass().getSimpleName())
						.append("'.").toString(), "DL:Cassandra:deleteRow"));
			}
		}
		// IF EXISTS makes the delete a lightweight transaction, which runs a Paxos round and
		// reports in its result whether the row existed; that result from execute is not kept
		// here.
		query.append("IF EXISTS;");

		this.execute(req_id, query.toString(), "deleteRow");
		return true;
	}

	/**
	 * Deletes rows matching a column-to-value map, skipping null values in the same way as
	 * getValues. An empty map is logged and returns false without a query. An unsupported value
	 * type is logged and also returns false instead of throwing, unlike getValues and setValue.
	 */
	@Override
	public Boolean deleteRow(String req_id, String table_name, Map<String, Object> query_param) throws CException {
		if (_logger.isDebugEnabled()) {
			_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": ").append("#")
					.append(Thread.currentThread().getId()).append(": Cassandra:deleteRow Starting ...").toString());
		}
		if (query_param.size() == 0) {
			_logger.error(new StringBuilder().append("Req #").append(req_id)
					.append(": CassandraDB:deleteRow: empty query parameter specified!").toString());
			return false;
		}
		boolean first = true;
		String query_str = new StringBuilder().append("DELETE FROM ").append(table_name).append(" WHERE ").toString();
		Object o = null;
		try {
			for (final Map.Entry<String, Object> entry : query_param.entrySet()) {
				// Only the first non-null entry goes in without AND, so {a=1, b="x"} gives DELETE
				// FROM t WHERE a=1 AND b='x'.
				o = entry.getValue();
				// if condition parameter is null, ignore
				if (o == null) {
					continue;
				}
				if (first) {
					query_str = new StringBuilder().append(query_str).append(entry.getKey()).append("=")
							.append(stringify(o)).toString();
					first = false;
				} else {
					query_str = new StringBuilder().append(query_str).append(" AND ").append(entry.getKey())
							.append("=").append(stringify(o)).toString();
				}
			}
		} catch (final CException e) {
			// Returns false here, so callers see a failure only through the return value, not
			// through an exception.
			_logger.error(new StringBuilder().append("Req #").append(req_id)
					.append(": CassandraDB:deleteRow: Unsupported Type :'").append(o.getClass().getSimpleName())
					.append("'.").toString());
			return false;
		}

		this.execute(req_id, query_str, "deleteRow");
		return true;
	}

	/**
	 * Closing the cluster also closes every session it created. The fields keep their references,
	 * so a later connect sees the closed session and builds a new cluster. Calling close before
	 * connect does nothing.
	 */
	@Override
	public void close() {
		if (_cluster != null) {
			_cluster.close();
		}
	}

	/**
	 * Runs a prepared BatchStatement with its own retry loop and returns the driver's result on
	 * the first success. Host and transport failures follow the same per-kind limits as execute.
	 * In addition, total attempts are capped at MAX_BATCH_RETRY, and write timeouts on the batch
	 * log or an unlogged batch are retried. Every other driver failure becomes database_failed at
	 * once, at location DL:Cassandra: plus calling_location.
	 */
	@Override
	public ResultSet Execute_Batch(String req_id, BatchStatement batch, String calling_location) throws CException {
		ResultSet batch_results = null;
		CError cerr = null;
		long cur_time = 0;
		long ref_time = 0;
		// Read once, so the timing and the debug output stay consistent across all attempts of the
		// call.
		final Boolean debug = _logger.isDebugEnabled();
		int no_host_available_count = 0;
		int transport_count = 0;
		int attempt_count = 0;

		// With every limit at 3, the loop allows at most three attempts. Three retried write
		// timeouts use them all and reach the generic error after the loop. Two host failures
		// followed by a third attempt's host failure throw from inside the loop.
		while (attempt_count < MAX_BATCH_RETRY) {
			attempt_count++;
			try {
				if (debug) {
					ref_time = System.currentTimeMillis();
				}
				batch_results = _session.execute(batch);
				if (debug) {
					cur_time = System.currentTimeMillis();
					_logger.debug(new StringBuilder().append("Req #").append(req_id).append(": Cassandra:")
							.append(calling_location).append(": Execution time: ").append((cur_time - ref_time))
							.append("ms. Ok for (> BatchStatement <)").toString());
				}
				return batch_results;
			} catch (final NoHostAvailableException e) {
				no_host_available_count++;
				if (no_host_available_count < MAX_NO_HOST_AVAILABLE_RETRY) {
					_logger.warn(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute_batch NoHostAvailableException:'")
							.append(e.getMessage()).append("' for Batch > ").append(calling_location)
							.append(" <. Retrying ...").toString());
				} else {
					_logger.error(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute_batch NoHostAvailableException:'")
							.append(e.getMessage()).append("' for Batch > ").append(calling_location)
							.append(" < reached max attempt. Giving up ...").toString());
					cerr = CError.New("database_failed",
							new StringBuilder().append("NoHostAvailableException: '").append(e.getMessage())
									.append("'.").toString(),
							new StringBuilder().append("DL:Cassandra:").append(calling_location).toString());
					throw new CException(cerr);
				}
			} catch (final TransportException e) {
				transport_count++;
				if (transport_count < MAX_TRANSPORT_ERROR_RETRY) {
					_logger.warn(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute_batch TransportException:'")
							.append(e.getMessage()).append("' for Batch > ").append(calling_location)
							.append(" <. Retrying ...").toString());
				} else {
					_logger.error(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute_batch TransportException:'")
							.append(e.getMessage()).append("' for Batch > ").append(calling_location)
							.append(" < reached max attempt. Giving up ...").toString());
					cerr = CError.New("database_failed",
							new StringBuilder().append("TransportException: '").append(e.getMessage()).append("'.")
									.toString(),
							new StringBuilder().append("DL:Cassandra:").append(calling_location).toString());
					throw new CException(cerr);
				}
			} catch (final WriteTimeoutException e) {
				// This catch must stay ahead of the QueryExecutionException catch because
				// WriteTimeoutException is its subtype, and Java rejects a catch already covered
				// by an earlier one. Only batch-log and unlogged-batch timeouts are retried; any
				// other write type fails at once without a log line.
				final WriteType type = e.getWriteType();
				if (type == WriteType.BATCH_LOG || type == WriteType.UNLOGGED_BATCH) {
					_logger.warn(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
							.append(attempt_count).append(" Cassandra:execute_batch WriteTimeoutException:'")
							.append(e.getMessage()).append("'. WriteType: '").append(type.toString())
							.append("' for Batch > ").append(calling_location).append(" <. Retrying ...").toString());
				} else {
					cerr = CError.New("database_failed",
							new StringBuilder().append("WriteTimeoutException: '").append(e.getMessage())
									.append("'.").toString(),
							new StringBuilder().append("DL:Cassandra:").append(calling_location).toString());
					throw new CException(cerr);
				}
			} catch (final QueryExecutionException e) {
				_logger.error(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
						.append(attempt_count).append(" Cassandra:execute_batch: QueryExecutionException :'")
						.append(e.getMessage()).append("' for Batch > ").append(calling_location).append(" <.")
						.toString());
				cerr = CError.New("database_failed", new StringBuilder()
						.append("QueryExecutionException: '").append(e.getMessage()).append("'.").toString(),
						new StringBuilder().append("DL:Cassandra:").append(calling_location).toString());
				throw new CException(cerr);
			} catch (final QueryValidationException e) {
				_logger.error(new StringBuilder().append("Req #").append(req_id).append(": Attempt #")
						.append(attempt_count)
						.append(" Cassandra:execute_batch: QueryValidationException :'")
						.append(e.getMessage()).append("' for Batch > ").append(calling_location).append(" <.")
						.toString());
				cerr = CError.New("database_failed", new StringBuilder()
						.append("QueryValidationException: '").append(e.getMessage()).append("'.").toString(),
						new StringBuilder().append("DL:Cassandra:").append(calling_location).toString());
				throw new CException(cerr);
			}
		}
		// Reached only when every allowed attempt ended in a retried failure and no per-kind limit
		// threw first.
		cerr = CError.New("database_failed", "BatchStatement execute failed after retries",
				new StringBuilder().append("DL:Cassandra:").append(calling_location).toString());
		throw new CException(cerr);
	}

	/**
	 * Public entry point to execute for callers that already have CQL text; it applies the same
	 * retries and error conversion.
	 */
	@Override
	public ResultSet Execute(String req_id, String query_str, String calling_location) throws CException {
		return this.execute(req_id, query_str, calling_location);
	}

	/**
	 * Reads the driver's cluster metadata, which needs the cluster created by connect, and returns
	 * every table in the named keyspace. NoHostAvailableException, AuthenticationException and
	 * IllegalStateException from getMetadata become database_failed at the caller's location. A
	 * null metadata object also becomes database_failed, and an unknown keyspace becomes
	 * resource_not_found.
	 */
	public Collection<TableMetadata> Tables(String req_id, String keyspace, String location) throws CException {
		Metadata metadata = null;
		try {
			metadata = _cluster.getMetadata();
		} catch (final NoHostAvailableException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		} catch (final AuthenticationException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		} catch (final IllegalStateException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		}
		if (metadata == null) {
			final CError cerr = CError.New("database_failed", "Cluster returned a null Metadata object!", location);
			throw new CException(cerr);
		}
		if (metadata.getKeyspace(keyspace) == null) {
			throw new CException(CError.New("resource_not_found", "No keyspace '" + keyspace + "'.", location));
		}
		return metadata.getKeyspace(keyspace).getTables();
	}

	/**
	 * Same metadata lookup as Tables, narrowed to one table. The driver returns null for a table
	 * that is not in the keyspace, and that null is passed back to the caller rather than raised
	 * as resource_not_found.
	 */
	public TableMetadata Table(String req_id, String keyspace, String table_name, String location) throws CException {
		Metadata metadata = null;
		TableMetadata table_meta = null;
		try {
			metadata = _cluster.getMetadata();
		} catch (final NoHostAvailableException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		} catch (final AuthenticationException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		} catch (final IllegalStateException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		}
		if (metadata == null) {
			final CError cerr = CError.New("database_failed", "Cluster returned a null Metadata object!", location);
			throw new CException(cerr);
		}
		if (metadata.getKeyspace(keyspace) == null) {
			throw new CException(CError.New("resource_not_found", "No keyspace '" + keyspace + "'.", location));
		}
		// The same three exception types are mapped here as for getMetadata, all to
		// database_failed at the caller's location.
		try {
			table_meta = metadata.getKeyspace(keyspace).getTable(table_name);
		} catch (final NoHostAvailableException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		} catch (final AuthenticationException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		} catch (final IllegalStateException e) {
			final CError cerr = CError.New("database_failed", e.getMessage(), location);
			throw new CException(cerr);
		}
		return table_meta;
	}
}
