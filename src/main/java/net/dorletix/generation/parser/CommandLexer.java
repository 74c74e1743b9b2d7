package net.dorletix.generation.parser;

import antlr.CommonToken;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;

/**
 * Cuts a command line into the tokens of CommandParserTokenTypes. Whitespace is skipped, a run of
 * letters, digits, '_' and '.' is one TOKEN, and a string's text is given without its quotes.
 * Any other character, or an unclosed string, throws a TokenStreamException.
 */
public class CommandLexer implements TokenStream, CommandParserTokenTypes
{
  PushbackReader _input;

  // Each character of s_singles stands alone as the token type at the same index.
  static final String s_singles = "@|&+-*/;,()[]${}";
  static final int[] s_singleTypes = { QUIET, OR, AND, PLUS, MINUS, STAR, DIV, SEP, COMMA,
                                       BRA, KET, BBRA, BKET, VARIABLEPREFIX, CBRA, CKET };

  public CommandLexer(Reader input)
  { _input = new PushbackReader(input);
  }

  public Token nextToken() throws TokenStreamException
  { try
    { int c = _input.read();
      while ( c != -1 && Character.isWhitespace((char)c) )
        c = _input.read();

      if ( c == -1 )
        return new CommonToken(Token.EOF_TYPE,"");

      int single = s_singles.indexOf(c);
      if ( single >= 0 )
        return new CommonToken(s_singleTypes[single],String.valueOf((char)c));

      switch ( c )
      { case '<' :
          return withEquals('<',INF,INFEQ);
        case '>' :
          return withEquals('>',SUP,SUPEQ);
        case '=' :
          return withEquals('=',AFFECT,EQUALS);
        case '!' :
          if ( followedBy('=') )
            return new CommonToken(NOTEQUALS,"!=");
          break;
        case '"' :
          return string();
      }

      if ( isTokenChar(c) )
      { StringBuffer buffer = new StringBuffer();
        while ( isTokenChar(c) )
        { buffer.append((char)c);
          c = _input.read();
        }
        if ( c != -1 )
          _input.unread(c);
        return new CommonToken(TOKEN,buffer.toString());
      }
      throw new TokenStreamException("Unexpected character `"+(char)c+"'");
    }
    catch (IOException iox)
    { throw new TokenStreamIOException(iox);
    }
  }

  boolean isTokenChar(int c)
  { return c != -1 && (Character.isLetterOrDigit((char)c) || c == '_' || c == '.');
  }

  boolean followedBy(char expected) throws IOException
  { int c = _input.read();
    if ( c == expected )
      return true;
    if ( c != -1 )
      _input.unread(c);
    return false;
  }

  Token withEquals(char first, int alone, int paired) throws IOException
  { if ( followedBy('=') )
      return new CommonToken(paired,first+"=");
    return new CommonToken(alone,String.valueOf(first));
  }

  /**
   * Reads up to the closing quote; a backslash takes the next character as it is, so \" and \\
   * give " and \.
   */
  Token string() throws IOException, TokenStreamException
  { StringBuffer buffer = new StringBuffer();
    int c;
    while ( (c = _input.read()) != '"' )
    { if ( c == '\\' )
        c = _input.read();
      if ( c == -1 )
        throw new TokenStreamException("Unclosed string");
      buffer.append((char)c);
    }
    return new CommonToken(STRING,buffer.toString());
  }
}
