// Stand-in: AgentWeb's SecurityType (not served).
package agentweb;

public enum SecurityType {
    DEFAULT_CHECK,
    STRICT_CHECK
}
