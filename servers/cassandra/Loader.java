import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Session;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Loads a CQL file into the Cassandra on 127.0.0.1:9042: "--" comment lines dropped, one statement
 * per ";". Run by start.sh as: java -cp "lib/*" Loader.java FILE
 */
public class Loader {
	public static void main(String[] args) throws Exception {
		// (?m) anchors ^ and $ at every line, so whole "--" lines are blanked; a "--" after code
		// on a line stays.
		final String cql = Files.readString(Path.of(args[0])).replaceAll("(?m)^\\s*--.*$", "");
		try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withoutJMXReporting().build();
				Session session = cluster.connect()) {
			for (final String statement : cql.split(";")) {
				if (!statement.isBlank()) {
					session.execute(statement);
				}
			}
		}
	}
}
