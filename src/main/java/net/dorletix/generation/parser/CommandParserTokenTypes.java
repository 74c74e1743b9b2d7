/*
 * Integer codes for each token kind; the parser compares LA(1) against them, and each value is the
 * index of its name in _tokenNames.
 */
package net.dorletix.generation.parser;

public interface CommandParserTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int QUIET = 4;
	int STRING = 5;
	int VARIABLE = 6;
	int INF = 7;
	int TOKEN = 8;
	int COMMA = 9;
	int SUP = 10;
	int SEP = 11;
	int AFFECT = 12;
	int OR = 13;
	int AND = 14;
	int EQUALS = 15;
	int NOTEQUALS = 16;
	int INFEQ = 17;
	int SUPEQ = 18;
	int PLUS = 19;
	int MINUS = 20;
	int STAR = 21;
	int DIV = 22;
	int BRA = 23;
	int KET = 24;
	int BBRA = 25;
	int BKET = 26;
	int VARIABLEPREFIX = 27;
	int CBRA = 28;
	int CKET = 29;
	int DOT = 30;
	int WS = 31;
}
