/*
 * Immutable JSON body for the verbose health response: an overall flag, host, version, startup
 * time and a map of named Check results, each carrying a healthy flag and a duration in
 * milliseconds. toJson serializes it through Jackson 1.x annotations, adds a fixed _type field and
 * leaves out null version, startup time, host and checks.
 */
package com.jalvinex.sf.etl.server;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;

public class HealthEntity {
  private final boolean healthy;
  private final String host;
  private final String version;
  private final Date startupTime;
  private final Map<String,Check> checks;
  
  /**
   * The property names let Jackson rebuild an instance from the same JSON this class writes.
   */
  @JsonCreator
  public HealthEntity(@JsonProperty("healthy") boolean healthy, @JsonProperty("host") String host,@JsonProperty("version") String version,
                      @JsonProperty("startupTime") Date startupTime, @JsonProperty("checks") Map<String, Check> checks) {
    this.healthy = healthy;
    this.host = host;
    this.version = version;
    this.startupTime = startupTime;
    this.checks = checks;
  }


  public static HealthEntity getHealthEntity(boolean healthy, String host,String version, Date startupTime, Map<String, Check> checks) {
    return new HealthEntity(healthy, host, version, startupTime, checks);
  }

  /**
   * A constant type marker written as "_type" into every serialized report.
   */
  @JsonProperty("_type")
  public String getType() {
    return "health-report";
  }

  @JsonProperty("healthy")
  public boolean getHealthy() {
    return healthy;
  }
  
  /**
   * NON_NULL drops the field only when null; an empty version string is still written.
   */
  @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
  @JsonProperty("version")
  public String getVersion() {
    return version;
  }

  @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
  @JsonProperty("startupTime")
  public Date getStartupTime() {
    return startupTime;
  }
  
  @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
  @JsonProperty("host")
  public String getHost() {
    return host;
  }

  @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
  @JsonProperty("checks")
  public Map<String,Check> getChecks() {
    return checks;
  }  
  

  public String toJson() throws IOException {
    ObjectMapper mapper = new ObjectMapper();
    // Dates are written as formatted text rather than epoch milliseconds.
    mapper.disable(SerializationConfig.Feature.WRITE_DATES_AS_TIMESTAMPS);
    return mapper.writeValueAsString(this);
  }


  /**
   * One named check result; duration is the measured time in milliseconds, or 0 for untimed
   * checks.
   */
  public static class Check {

    private final boolean healthy;
    private final int duration;

    public Check(@JsonProperty("healthy") boolean healthy,@JsonProperty("duration") int duration) {
      this.healthy = healthy;
      this.duration = duration;
    }

    @JsonProperty("healthy")
    public boolean isHealthy() {
      return healthy;
    }
    
    @JsonProperty("duration")
    public int getDuration() {
      return duration;
    }
    
  }  
}
