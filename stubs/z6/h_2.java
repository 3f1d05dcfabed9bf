// Stand-in: AgentWeb's SecurityType (not served).
package z6;

public enum h_2 {
    DEFAULT_CHECK,
    STRICT_CHECK
}
