/*
 * Parses one expression string with the ANTLR lexer and parser into a tree, then evaluates that
 * tree into a string. Variables live in a shared Hashtable under keys made of a prefix plus the
 * variable name. Sub-graph calls fetch a Graph from the GraphStorage and run it through a
 * Generator. The constructor must run first, since it builds _root and _type; test and compute
 * only read them.
 */
package net.dorletix.generation;

import antlr.ANTLRException;
import antlr.collections.AST;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Hashtable;

import net.dorletix.generation.parser.CommandLexer;
import net.dorletix.generation.parser.CommandParser;
import net.dorletix.generation.parser.CommandParserTokenTypes;

public class Command implements CommandParserTokenTypes
{
  /**
   * Root of the parsed tree. It is null when parsing failed, and compute then walks nothing.
   */
  AST _root;
  /**
   * One of INVALID_TYPE, TEST_TYPE or COMMAND_TYPE, set in the constructor.
   */
  int _type;

  public static final int INVALID_TYPE = 0;
  public static final int TEST_TYPE = 1;
  public static final int COMMAND_TYPE = 2;
  public static final int SUBGRAPH_TYPE = 2;

  public static class InvalidException extends Exception {}

  /**
   * A parse failure is not thrown. The type becomes INVALID_TYPE and _root stays null, so compute
   * then yields an empty string. Only exceptions other than ANTLRException print a stack trace.
   */
  public Command(String expr)
  {
    try
    {
       StringReader input = new StringReader(expr);
       CommandLexer lexer = new CommandLexer(input);
       CommandParser parser = new CommandParser(lexer);

       // The parser is asked to build CommonAST nodes, which carry the type and text that compute
       // reads.
       parser.setASTNodeType("antlr.CommonAST");
       // command is the parser's entry rule; getAST returns the tree it built.
       parser.command();

       _root = parser.getAST();

       setType();
    }
    catch (ANTLRException ex)
    {
      _type = INVALID_TYPE;
    }
    catch (Exception ex)
    {
      _type = INVALID_TYPE;
      ex.printStackTrace();
    }
  }

  /**
   * Only the root token decides the type. A root of type EQUALS gives TEST_TYPE, and a root of
   * type STRING or PLUS gives COMMAND_TYPE.
   */
  protected void setType() {
    if ( _root == null )
    { _type = INVALID_TYPE;
    }
    else
    { // comparison and boolean token types make a test
      switch ( _root.getType() )
      { case INF :
        case SUP :
        case OR :
        case AND :
        case EQUALS :
        case NOTEQUALS :
        case INFEQ :
        case SUPEQ :
          _type = TEST_TYPE;
          break;
        default :
          _type = COMMAND_TYPE;
      }
    }
  }

  public int getType() {
    return _type;
  }

  /**
   * Evaluates with an empty prefix and applies isTrue, so a result of "0" or "" is false and "abc"
   * is true.
   */
  public boolean test(GraphStorage storage, Hashtable bindings)
  { return isTrue(compute(storage,bindings,""));
  }

  public String compute(GraphStorage storage, Hashtable bindings, String prefix)
  { return compute(_root,storage,bindings,false,prefix);
  }

  /**
   * Walks ast and each sibling after it, appending every node's result in order. With single set,
   * the loop stops after the first node; operators and computed names rely on this to take exactly
   * one node as an operand.
   */
  public String compute(AST ast, GraphStorage storage, Hashtable bindings, boolean single, String prefix)
  {
    StringBuffer buffer = new StringBuffer();
    while ( ast != null)
    {

      String localres = null;

      // A type with no case leaves localres null, and nothing is written for it.
      switch (ast.getType())
      {
        // QUIET computes what follows it for its effects only.
        case QUIET :
          // The recursive call consumes all the following siblings, and its output is dropped.
          // Text already appended before QUIET is still returned.
          compute(ast.getNextSibling(),storage,bindings,false,prefix);
          return buffer.toString();

        case STRING :
          localres = ast.getText();
          break;

        case VARIABLEPREFIX :
          // The child is either a plain name or a CBRA marker that starts a computed name.
          localres = computeVariable(ast.getFirstChild(),bindings,storage,prefix);
          break;

        // binary operators
        case INF :
        case SUP :
        case OR :
        case AND :
        case EQUALS :
        case NOTEQUALS :
        case INFEQ :
        case SUPEQ :
        case PLUS :
        case MINUS :
        case STAR :
        case DIV :
        {
          AST op = ast.getFirstChild();
          // The operands are the first two children. If the second child is absent, compute of
          // null gives "".
          localres = binaryOperation(ast.getType(),bindings,storage,op,op.getNextSibling(),prefix);
          break;
        }

        case AFFECT :
        {
          AST op = ast.getFirstChild();
          // The value assigned to the variable also becomes this node's output.
          localres = computeAffect(op,op.getNextSibling(),bindings,storage,prefix);
          break;
        }

        case SEP :
        {
          AST op = ast.getFirstChild();
          // All children are evaluated in turn (single is false) and concatenated.
          localres = compute(op,storage,bindings,false,prefix);
          break;
        }

        case TOKEN :
          localres = ast.getText();
          break;

        // The first child names the function. "sub" runs the graph named by the next child, and
        // "subprefix" also needs a third child giving the prefix. Any other name is itself looked
        // up as a graph. When a required child is missing, localres stays null and nothing is
        // written.
        case BBRA :
        {
           AST op 	= ast.getFirstChild();
           String funcName = op.getText();

           if ( "sub".equalsIgnoreCase(funcName) )
           { AST next 		= op.getNextSibling();
             String graphname 	= null;
             if ( next != null )
              graphname = next.getText();

             if ( graphname != null )
             { Graph gr = storage.get(graphname);
              // The same bindings table is passed on, not a copy.
              Generator gener = new Generator(storage,bindings,gr);
              localres = gener.getOutput();
             }
           }
           else if ( "subprefix".equalsIgnoreCase(funcName) )
           { AST next 		= op.getNextSibling();
             String graphname 	= null;
             String newPrefix 	= null;
             if ( next != null )
             { graphname = next.getText();
               if ( next.getNextSibling() != null )
                newPrefix = next.getNextSibling().getText();
              }

             if ( graphname != null && newPrefix != null )
             { Graph gr 	= storage.get(graphname);
               Generator gener 	= new Generator(storage,bindings,gr);
               // The prefix is set before getOutput, so it is in place when the output is
               // produced.
               gener.setPrefix(newPrefix);
               localres = gener.getOutput();
             }
           }
           else
           { Graph gr = storage.get(funcName);
             Generator gener = new Generator(storage,bindings,gr);
             localres = gener.getOutput();
           }
           break;
        }

        default :
          break;
     }
     
     if ( localres != null )
       buffer.append(localres);
     
     ast = ast.getNextSibling();
     // In single mode, clearing ast ends the loop after one node.
     if ( single )
       ast = null;

   }
    return buffer.toString();
  }

  /**
   * Both operands are always computed before the switch. Assignments inside either side therefore
   * take effect even for OR and AND.
   */
  public String binaryOperation(int type,Hashtable bindings,GraphStorage storage,AST op1,AST op2,String prefix)
  {
    String left 	= compute(op1,storage,bindings,true,prefix);
    String right 	= compute(op2,storage,bindings,true,prefix);

    // Comparisons answer "1" or "0", or "" when either side is not an integer. Arithmetic falls
    // back to text: PLUS with "2" and "3" gives "5", but with "a" and "3" it gives "a3".
    switch (type)
    {
      case INF :
      { try
        { int num1 = (Integer.valueOf(left)).intValue();
          int num2 = (Integer.valueOf(right)).intValue();
          // Yields "1" only when left is less than right. For example, "2" and "5" give "1", and
          // "5" and "5" give "0".
          if ( num1 >= num2)
            return "0";
           else
             return "1";
        }
        catch (NumberFormatException nfe)
        { return "";
        }
      }

      case SUP :
      { try
        { int num1 = (Integer.valueOf(left)).intValue();
          int num2 = (Integer.valueOf(right)).intValue();
          // Yields "1" only when left is greater than right.
          if ( num1 <= num2)
            return "0";
           else
             return "1";
        }
        catch (NumberFormatException nfe)
        { return "";
        }
      }

      // Because isTrue treats non-integer text as true, "abc" OR "0" gives "1".
      case OR :
      { if ( isTrue(left) || isTrue(right) )
          return "1";
         else
           return "0";
      }

      case AND :
      { if ( (isTrue(left) && isTrue(right)) )
          return "1";
         else
           return "0";
      }

      // The comparison is on text, so "01" and "1" are not equal.
      case EQUALS :
      { if ( (left.equals(right)) )
          return "1";
         else
           return "0";
       }

      case NOTEQUALS :
      { if ( (left.equals(right)) )
          return "0";
         else
           return "1";
      }

      // "1" when left is less than or equal to right.
      case INFEQ :
      { try
        { int num1 = (Integer.valueOf(left)).intValue();
          int num2 = (Integer.valueOf(right)).intValue();
          if ( num1 > num2)
            return "0";
           else
             return "1";
        }
        catch (NumberFormatException nfe)
        { return "";
        }
      }

      case SUPEQ :
      { try
        { int num1 = (Integer.valueOf(left)).intValue();
          int num2 = (Integer.valueOf(right)).intValue();
          // Yields "1" when left is greater than or equal to right.
          if ( num1 < num2)
            return "0";
           else
             return "1";
        }
        catch (NumberFormatException nfe)
        { return "";
        }
      }

      case PLUS :
      { try
        { int num1 = (Integer.valueOf(left)).intValue();
          int num2 = (Integer.valueOf(right)).intValue();
          // The sum follows Java int overflow, so it wraps past Integer.MAX_VALUE.
          return new Integer(num1+num2).toString();
        }
        catch (NumberFormatException nfe)
        { return left+right;
        }
      }

      case MINUS :
      { try
        { int num1 = (Integer.valueOf(left)).intValue();
          int num2 = (Integer.valueOf(right)).intValue();
          // When either side is not an integer, left is returned unchanged, so "a" minus "3" gives
          // "a".
          return new Integer(num1-num2).toString();
        }
        catch (NumberFormatException nfe)
        { return left;

        }
      }

      case STAR :
      { try
        { int num1 = (Integer.valueOf(left)).intValue();
          int num2 = (Integer.valueOf(right)).intValue();
          return new Integer(num1*num2).toString();
        }
        catch (NumberFormatException nfe)
        { return left+right;

        }
      }

      case DIV :
      { try
        { int num1 = (Integer.valueOf(left)).intValue();
          int num2 = (Integer.valueOf(right)).intValue();
          // Integer division truncates toward zero: "7" divided by "2" gives "3", and "-7" divided
          // by "2" gives "-3". Division by zero is caught below and yields "".
          return new Integer(num1/num2).toString();
        }
        catch (NumberFormatException nfe)
        { return left+right;

        }
        catch (ArithmeticException ae)
        { return "";
        }
      }

      default :
        // A token type with no case here yields "".
        return "";
    }
  }

  /**
   * Accepts what Integer.valueOf accepts, including a leading sign, but not surrounding spaces.
   */
  public boolean isInteger(String val)
  { try
    {  Integer.valueOf(val);
       return true;
    }
    catch (NumberFormatException nfe)
    { return false;
    }
  }

  /**
   * "" is false, and an integer is false only when it is zero, so "0" and "-0" are false. Any
   * other text, such as "yes" or " 1" with its space, fails to parse and counts as true.
   */
  public boolean isTrue(String value)
  { if ( value.length() == 0 )
      return false;

    try
    {  Integer number = Integer.valueOf(value);
       if ( number.intValue() != 0 )
         return true;
        else
         return false;
    }
    catch (NumberFormatException nfe)
    { return true;
    }
  }

  /**
   * The name comes either from a VARIABLEPREFIX child or from one computed node. The value is op2
   * together with all its siblings. For example, prefix "p." with name "x" and value "3" stores
   * "3" under "p.x". An absent op2 stores "".
   */
  public String computeAffect(AST op1, AST op2, Hashtable bindings, GraphStorage storage, String prefix)
  { String name;

    if ( op1.getType() == VARIABLEPREFIX )
      name = computeVariableName(op1.getFirstChild(),bindings,storage,prefix);
    else
      name = compute(op1,storage,bindings,true,prefix);

    String res = compute(op2,storage,bindings,false,prefix);

    bindings.put(prefix+name , res );
    return res;
  }

  /**
   * Looks the name up under prefix+name, as computeAffect stores it. A missing binding yields "".
   */
  public String computeVariable(AST ast, Hashtable bindings, GraphStorage storage, String prefix)
  {

    String name = computeVariableName(ast,bindings,storage,prefix);
    if ( name == null )
      return "";

    String res = (String) bindings.get(prefix+name);
    if ( res == null )
      return "";

    return res;
  }

  /**
   * After a CBRA marker, each following sibling is computed as a single node and the results are
   * joined. For example, a string "a" followed by a variable holding "1" gives the name "a1".
   * Otherwise the node's own text is the name, and null text becomes "".
   */
  public String computeVariableName(AST ast, Hashtable bindings, GraphStorage storage, String prefix)
  {
    String res = null;

    // a computed name is built from the siblings that follow the marker
    if ( ast.getType() == CBRA )
    { StringBuffer buffer = new StringBuffer();

      while ( (ast = ast.getNextSibling()) != null )
      { buffer.append(compute(ast,storage,bindings,true,prefix));
      }
      res = buffer.toString();
    }
    else
      res = ast.getText();

    if ( res == null )
      return "";

    return res;
  }

  /**
   * Prints the tree depth-first, parent before children, indenting two spaces per level.
   */
  public static void display(AST ast, int level)
  {
    while ( ast != null)
    { AST child = ast.getFirstChild();
      for ( int i=0; i<level;i++)
        System.out.print("  ");
      System.out.println(ast.getText());

      if ( child != null )
      { display(child,level+1);
      }

      ast = ast.getNextSibling();
    }
  }

  /**
   * Reads expressions from standard input one line at a time, printing the tree and then the
   * result of each. An optional first argument names the storage file. One bindings table serves
   * all lines, so variables set on one line are seen by later ones.
   */
  public static void main(String args[]) throws IOException
  { BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
    Hashtable hash = new Hashtable();
    GraphStorage storage;
    if ( args.length > 0 )
      storage = new LocalGraphStorage(args[0]);
     else
      storage = new LocalGraphStorage();

    String line;

    while ( (line = reader.readLine()) != null)
    { Command c = new Command(line);
      display(c._root,0);
      System.out.println(c.compute(storage,hash,""));
    }


  }
}
