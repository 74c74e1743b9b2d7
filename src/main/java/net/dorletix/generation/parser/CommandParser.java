/*
 * Parses a token stream into an AST by recursive descent with one token of lookahead, starting at
 * command. Each rule clears the shared returnAST field, builds its subtree in a local ASTPair, and
 * leaves the result in returnAST. The caller must read and attach it before calling another rule.
 * Binary rules nest by precedence: expr (SEP), then AFFECT, OR, AND, comparison, additive and
 * multiplicative levels, down to val. Each operator token becomes the root of the tree built so
 * far, while bracket and terminator tokens are matched but dropped.
 */
package net.dorletix.generation.parser;

import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ANTLRException;
import antlr.ParserSharedInputState;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

import java.io.IOException;

public class CommandParser extends LLkParser       implements CommandParserTokenTypes
 {

/**
 * k sets how many tokens LA and LT may look ahead; the public constructors fix it at 1, and every
 * decision below inspects only LA(1). Assigning tokenNames lets error messages show names instead
 * of numbers.
 */
protected CommandParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

public CommandParser(TokenBuffer tokenBuf) {
  this(tokenBuf,1);
}

protected CommandParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public CommandParser(TokenStream lexer) {
  this(lexer,1);
}

/**
 * Builds on an existing ParserSharedInputState, so this parser reads its tokens from that state.
 */
public CommandParser(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
}

	/**
	 * Top rule: an optional leading QUIET kept as the first child, then either a parameter list or
	 * an expression, then end of input. No root is set here, so the result is a sibling list, for
	 * example QUIET followed by the expr tree. Leftover tokens make match(EOF) fail.
	 */
	public final void command() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST command_AST = null;
		
		// Checks that the first token can start a command before anything is consumed; the listed
		// non-QUIET cases fall through without adding a node.
		switch ( LA(1)) {
		case QUIET:
		{
			{
				AST tmp9_AST = null;
				tmp9_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp9_AST);
				match(QUIET);
			}
			break;
		}
		case STRING:
		case INF:
		case TOKEN:
		case BBRA:
		case VARIABLEPREFIX:
		case BRA:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// INF can only begin parameters, since val has no INF case, so one token is enough to pick
		// the branch.
		switch ( LA(1)) {
		case INF:
		{
			{
				parameters();
				astFactory.addASTChild(currentAST, returnAST);
			}
			break;
		}
		case BRA:
		case STRING:
		case TOKEN:
		case BBRA:
		case VARIABLEPREFIX:
		{
			{
				expr();
				astFactory.addASTChild(currentAST, returnAST);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// The EOF node is created but never attached, so the tree carries no end marker.
		AST tmp10_AST = null;
		tmp10_AST = astFactory.create(LT(1));
		match(EOF);
		command_AST = (AST)currentAST.root;
		returnAST = command_AST;
	}
	
	/**
	 * Sequence of affect_expr items separated by SEP, left-associative: a SEP b SEP c gives
	 * SEP(SEP(a,b),c), because makeASTRoot on the second SEP pushes the earlier SEP tree down as
	 * its first child.
	 */
	public final void expr() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST expr_AST = null;
		
		affect_expr();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop5:
			do {
				if ((LA(1)==SEP)) {
					{
						AST tmp11_AST = null;
						tmp11_AST = astFactory.create(LT(1));
						astFactory.makeASTRoot(currentAST, tmp11_AST);
						match(SEP);
						affect_expr();
						astFactory.addASTChild(currentAST, returnAST);
					}
				}
				else {
					break _loop5;
				}
				
			} while (true);
		}
		expr_AST = (AST)currentAST.root;
		returnAST = expr_AST;
	}
	
	/**
	 * INF root with zero or more TOKEN children separated by COMMA, closed by SUP. Commas and SUP
	 * are dropped, so INF TOKEN COMMA TOKEN SUP yields INF with two TOKEN children, and INF SUP
	 * yields a bare INF node.
	 */
	public final void parameters() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST parameters_AST = null;
		
		AST tmp12_AST = null;
		tmp12_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp12_AST);
		match(INF);
		{
			switch ( LA(1)) {
			case TOKEN:
			{
				{
					AST tmp13_AST = null;
					tmp13_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp13_AST);
					match(TOKEN);
					{
						_loop10:
						do {
							if ((LA(1)==COMMA)) {
								AST tmp14_AST = null;
								tmp14_AST = astFactory.create(LT(1));
								match(COMMA);
								AST tmp15_AST = null;
								tmp15_AST = astFactory.create(LT(1));
								astFactory.addASTChild(currentAST, tmp15_AST);
								match(TOKEN);
							}
							else {
								break _loop10;
							}
							
						} while (true);
					}
				}
				break;
			}
			case SUP:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		AST tmp16_AST = null;
		tmp16_AST = astFactory.create(LT(1));
		match(SUP);
		parameters_AST = (AST)currentAST.root;
		returnAST = parameters_AST;
	}
	
	/**
	 * Zero or more STRING or VARIABLE tokens as siblings with no root; when none match, returnAST
	 * ends as null.
	 */
	public final void string() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST string_AST = null;
		
		{
			_loop16:
			do {
				switch ( LA(1)) {
				case STRING:
				{
					AST tmp17_AST = null;
					tmp17_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp17_AST);
					match(STRING);
					break;
				}
				case VARIABLE:
				{
					AST tmp18_AST = null;
					tmp18_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp18_AST);
					match(VARIABLE);
					break;
				}
				default:
				{
					break _loop16;
				}
				}
			} while (true);
		}
		string_AST = (AST)currentAST.root;
		returnAST = string_AST;
	}
	
	/**
	 * At most one AFFECT per level: after the right operand the rule returns, so a second AFFECT
	 * reaches the caller, where the next match or follow check fails.
	 */
	public final void affect_expr() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST affect_expr_AST = null;
		
		or_expr();
		astFactory.addASTChild(currentAST, returnAST);
		{
			// SEP, CKET, EOF and KET are the tokens that may legally follow, so they end the rule
			// without an assignment. Any other token is reported here, not later.
			switch ( LA(1)) {
			case SEP:
			case CKET:
			case EOF:
			case KET:
			{
				break;
			}
			case AFFECT:
			{
				{
					AST tmp19_AST = null;
					tmp19_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp19_AST);
					match(AFFECT);
					or_expr();
					astFactory.addASTChild(currentAST, returnAST);
				}
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		affect_expr_AST = (AST)currentAST.root;
		returnAST = affect_expr_AST;
	}
	
	/**
	 * Left-associative OR chain over and_expr; each OR becomes the new root with the previous tree
	 * as its left child.
	 */
	public final void or_expr() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST or_expr_AST = null;
		
		and_expr();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop10:
			do {
				if ((LA(1)==OR)) {
					{
						AST tmp20_AST = null;
						tmp20_AST = astFactory.create(LT(1));
						astFactory.makeASTRoot(currentAST, tmp20_AST);
						match(OR);
						and_expr();
						astFactory.addASTChild(currentAST, returnAST);
					}
				}
				else {
					break _loop10;
				}
				
			} while (true);
		}
		or_expr_AST = (AST)currentAST.root;
		returnAST = or_expr_AST;
	}
	
	/**
	 * Same shape as or_expr one level tighter, so a OR b AND c gives OR(a, AND(b,c)).
	 */
	public final void and_expr() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST and_expr_AST = null;
		
		equals_expr();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop12:
			do {
				if ((LA(1)==AND)) {
					{
						AST tmp21_AST = null;
						tmp21_AST = astFactory.create(LT(1));
						astFactory.makeASTRoot(currentAST, tmp21_AST);
						match(AND);
						equals_expr();
						astFactory.addASTChild(currentAST, returnAST);
					}
				}
				else {
					break _loop12;
				}
				
			} while (true);
		}
		and_expr_AST = (AST)currentAST.root;
		returnAST = and_expr_AST;
	}
	
	/**
	 * Comparison chain, left-associative: a EQUALS b INF c gives INF(EQUALS(a,b),c).
	 */
	public final void equals_expr() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST equals_expr_AST = null;
		
		add_expr();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop15:
			do {
				// _tokenSet_0 decides whether another comparison follows; the switch then picks
				// which matched token becomes the root.
				if ((_tokenSet_0.member(LA(1)))) {
					{
						switch ( LA(1)) {
						case INF:
						{
							AST tmp22_AST = null;
							tmp22_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp22_AST);
							match(INF);
							break;
						}
						case SUP:
						{
							AST tmp23_AST = null;
							tmp23_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp23_AST);
							match(SUP);
							break;
						}
						case EQUALS:
						{
							AST tmp24_AST = null;
							tmp24_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp24_AST);
							match(EQUALS);
							break;
						}
						case NOTEQUALS:
						{
							AST tmp25_AST = null;
							tmp25_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp25_AST);
							match(NOTEQUALS);
							break;
						}
						case INFEQ:
						{
							AST tmp26_AST = null;
							tmp26_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp26_AST);
							match(INFEQ);
							break;
						}
						case SUPEQ:
						{
							AST tmp27_AST = null;
							tmp27_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp27_AST);
							match(SUPEQ);
							break;
						}
						default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
						}
					}
					add_expr();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop15;
				}
				
			} while (true);
		}
		equals_expr_AST = (AST)currentAST.root;
		returnAST = equals_expr_AST;
	}
	
	/**
	 * Additive level: a PLUS b STAR c yields PLUS(a, STAR(b,c)), because mult_expr finishes the
	 * product before PLUS takes it as right child.
	 */
	public final void add_expr() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST add_expr_AST = null;
		
		mult_expr();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop19:
			do {
				if ((LA(1)==PLUS||LA(1)==MINUS)) {
					{
						switch ( LA(1)) {
						case PLUS:
						{
							AST tmp28_AST = null;
							tmp28_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp28_AST);
							match(PLUS);
							break;
						}
						case MINUS:
						{
							AST tmp29_AST = null;
							tmp29_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp29_AST);
							match(MINUS);
							break;
						}
						default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
						}
					}
					mult_expr();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop19;
				}
				
			} while (true);
		}
		add_expr_AST = (AST)currentAST.root;
		returnAST = add_expr_AST;
	}
	
	/**
	 * Multiplicative level, left-associative: a STAR b DIV c gives DIV(STAR(a,b),c).
	 */
	public final void mult_expr() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mult_expr_AST = null;
		
		val();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop23:
			do {
				if ((LA(1)==STAR||LA(1)==DIV)) {
					{
						switch ( LA(1)) {
						case STAR:
						{
							AST tmp30_AST = null;
							tmp30_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp30_AST);
							match(STAR);
							break;
						}
						case DIV:
						{
							AST tmp31_AST = null;
							tmp31_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp31_AST);
							match(DIV);
							break;
						}
						default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
						}
					}
					val();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop23;
				}
				
			} while (true);
		}
		mult_expr_AST = (AST)currentAST.root;
		returnAST = mult_expr_AST;
	}
	
	/**
	 * One or more adjacent primaries collected as siblings with no root. For example, STRING TOKEN
	 * returns two sibling nodes, which the caller attaches together as one operand position.
	 */
	public final void val() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST val_AST = null;
		
		{
			// _cnt32 counts matched primaries; the default case ends the loop only once one has
			// been seen, so a val with no primary raises NoViableAltException.
			int _cnt32=0;
			_loop32:
			do {
				switch ( LA(1)) {
				case STRING:
				{
					AST tmp32_AST = null;
					tmp32_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp32_AST);
					match(STRING);
					break;
				}
				case VARIABLEPREFIX:
				{
					variable();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case BRA:
				{
					par_expr();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case BBRA:
				{
					subcall();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case TOKEN:
				{
					AST tmp33_AST = null;
					tmp33_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp33_AST);
					match(TOKEN);
					break;
				}
				default:
				{
					if ( _cnt32>=1 ) { break _loop32; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				}
				_cnt32++;
			} while (true);
		}
		val_AST = (AST)currentAST.root;
		returnAST = val_AST;
	}
	
	/**
	 * BRA and KET are matched but not attached; the inner expr tree is returned unchanged, so
	 * brackets only affect grouping.
	 */
	public final void par_expr() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST par_expr_AST = null;
		
		AST tmp34_AST = null;
		tmp34_AST = astFactory.create(LT(1));
		match(BRA);
		expr();
		astFactory.addASTChild(currentAST, returnAST);
		AST tmp35_AST = null;
		tmp35_AST = astFactory.create(LT(1));
		match(KET);
		par_expr_AST = (AST)currentAST.root;
		returnAST = par_expr_AST;
	}
	
	/**
	 * VARIABLEPREFIX root with either a TOKEN child or a CBRA child followed by an expr. CBRA
	 * stays in the tree, marking the second form, while CKET is dropped.
	 */
	public final void variable() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST variable_AST = null;
		
		AST tmp36_AST = null;
		tmp36_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp36_AST);
		match(VARIABLEPREFIX);
		{
			switch ( LA(1)) {
			case TOKEN:
			{
				AST tmp37_AST = null;
				tmp37_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp37_AST);
				match(TOKEN);
				break;
			}
			case CBRA:
			{
				AST tmp38_AST = null;
				tmp38_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp38_AST);
				match(CBRA);
				expr();
				astFactory.addASTChild(currentAST, returnAST);
				AST tmp39_AST = null;
				tmp39_AST = astFactory.create(LT(1));
				match(CKET);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		variable_AST = (AST)currentAST.root;
		returnAST = variable_AST;
	}
	
	/**
	 * BBRA root with one or more TOKEN children. _cnt37 rejects BBRA BKET with no TOKEN, and BKET
	 * is dropped.
	 */
	public final void subcall() throws ANTLRException, IOException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST subcall_AST = null;
		
		AST tmp40_AST = null;
		tmp40_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp40_AST);
		match(BBRA);
		{
			int _cnt37=0;
			_loop37:
			do {
				if ((LA(1)==TOKEN)) {
					AST tmp41_AST = null;
					tmp41_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp41_AST);
					match(TOKEN);
				}
				else {
					if ( _cnt37>=1 ) { break _loop37; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				
				_cnt37++;
			} while (true);
		}
		AST tmp42_AST = null;
		tmp42_AST = astFactory.create(LT(1));
		match(BKET);
		subcall_AST = (AST)currentAST.root;
		returnAST = subcall_AST;
	}
	
	
	/**
	 * Indexed by token type, so entry 1 is EOF as in CommandParserTokenTypes; placeholder strings
	 * fill unused codes.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"QUIET",
		"STRING",
		"VARIABLE",
		"INF",
		"TOKEN",
		"COMMA",
		"SUP",
		"SEP",
		"AFFECT",
		"OR",
		"AND",
		"EQUALS",
		"NOTEQUALS",
		"INFEQ",
		"SUPEQ",
		"PLUS",
		"MINUS",
		"STAR",
		"DIV",
		"BRA",
		"KET",
		"BBRA",
		"BKET",
		"VARIABLEPREFIX",
		"CBRA",
		"CKET",
		"DOT",
		"WS"
	};
	
	/**
	 * Packs the token types that continue the comparison loop in equals_expr into a bitmap indexed
	 * by type.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 492672L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	
	}
