// Stand-in (JSON styler library, unserved): the JSON lexer's token kinds, in the styler's order.
package tokens;

public enum TokenKinds {
    NUMBER, TRUE, FALSE, NULL,
    LBRACE, RBRACE, LBRACK, RBRACK, COMMA, COLON,
    DOUBLE_QUOTED_STRING, SINGLE_QUOTED_STRING,
    LINE_COMMENT, BLOCK_COMMENT,
    IDENTIFIER, WHITESPACE, BAD_CHARACTER, EOF;

    public static int ordinal(TokenKinds token) {
        return token.ordinal();
    }
}
