// Stand-in (JSON styler library, unserved): a JSON lexer (with comments and single-quoted strings)
// giving one token per advance() and its [tokenStart, tokenEnd()) offsets.
package parsing;

import java.io.IOException;
import java.io.Reader;

import tokens.TokenKinds;

public final class JsonLexer {
    private final Reader reader;
    private String text;
    private int pos;
    public long tokenStart;

    public JsonLexer(Reader reader) {
        this.reader = reader;
    }

    public int tokenEnd() {
        return pos;
    }

    public TokenKinds advance() throws IOException {
        if (text == null) {
            StringBuilder all = new StringBuilder();
            char[] buf = new char[4096];
            for (int n; (n = reader.read(buf)) >= 0; ) {
                all.append(buf, 0, n);
            }
            text = all.toString();
        }
        tokenStart = pos;
        if (pos >= text.length()) {
            return TokenKinds.EOF;
        }
        char c = text.charAt(pos++);
        switch (c) {
            case '{': return TokenKinds.LBRACE;
            case '}': return TokenKinds.RBRACE;
            case '[': return TokenKinds.LBRACK;
            case ']': return TokenKinds.RBRACK;
            case ',': return TokenKinds.COMMA;
            case ':': return TokenKinds.COLON;
            case '"':
            case '\'':
                // To the closing quote; an unclosed string ends at the line end.
                while (pos < text.length() && text.charAt(pos) != c && text.charAt(pos) != '\n') {
                    pos += text.charAt(pos) == '\\' && pos + 1 < text.length() ? 2 : 1;
                }
                if (pos < text.length() && text.charAt(pos) == c) {
                    pos++;
                }
                return c == '"' ? TokenKinds.DOUBLE_QUOTED_STRING : TokenKinds.SINGLE_QUOTED_STRING;
            case '/':
                if (text.startsWith("/", pos)) {
                    while (pos < text.length() && text.charAt(pos) != '\n') {
                        pos++;
                    }
                    return TokenKinds.LINE_COMMENT;
                }
                if (text.startsWith("*", pos)) {
                    int close = text.indexOf("*/", pos + 1);
                    pos = close < 0 ? text.length() : close + 2;
                    return TokenKinds.BLOCK_COMMENT;
                }
                return TokenKinds.BAD_CHARACTER;
            default:
        }
        if (Character.isWhitespace(c)) {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return TokenKinds.WHITESPACE;
        }
        if (c == '-' || Character.isDigit(c)) {
            int digits = skipDigits();
            if (c == '-' && digits == 0) {
                return TokenKinds.BAD_CHARACTER;
            }
            if (pos + 1 < text.length() && text.charAt(pos) == '.' && Character.isDigit(text.charAt(pos + 1))) {
                pos++;
                skipDigits();
            }
            if (pos < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E')) {
                int mark = pos++;
                if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
                    pos++;
                }
                if (skipDigits() == 0) {
                    pos = mark;
                }
            }
            return TokenKinds.NUMBER;
        }
        if (Character.isLetter(c) || c == '_' || c == '$') {
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_' || text.charAt(pos) == '$')) {
                pos++;
            }
            switch (text.substring((int) tokenStart, pos)) {
                case "true": return TokenKinds.TRUE;
                case "false": return TokenKinds.FALSE;
                case "null": return TokenKinds.NULL;
                default: return TokenKinds.IDENTIFIER;
            }
        }
        return TokenKinds.BAD_CHARACTER;
    }

    private int skipDigits() {
        int begin = pos;
        while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
            pos++;
        }
        return pos - begin;
    }
}
