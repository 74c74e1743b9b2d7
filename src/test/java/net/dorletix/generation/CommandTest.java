/*
 * Checks Command one expression at a time through compute, which runs each expression against a
 * new empty LocalGraphStorage but the test's shared bindings table, so a variable set by one call
 * is seen by later calls in the same test. The last test drives Command.main with swapped standard
 * streams.
 */
package net.dorletix.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

public class CommandTest
{
  Hashtable _bindings = new Hashtable();

  String compute(String expr, String prefix)
  { return new Command(expr).compute(new LocalGraphStorage(),_bindings,prefix);
  }

  @Test
  public void expressionsGiveTheirTypeAndResult()
  { assertEquals(Command.COMMAND_TYPE,new Command("2 + 3 * 4").getType());
    assertEquals("14",compute("2 + 3 * 4",""));
    assertEquals("",compute("7 / 0",""));
    assertEquals("ab",compute("\"a\" + b",""));
    // Both parts of the sequence write: the assignment gives 7 and the read gives 7, so "77"; this
    // also binds x for the next line.
    assertEquals("77",compute("(x = 7); $x",""));
    // The string escapes give x, a quote and a backslash, then ${x} reads the 7 bound above.
    assertEquals("x\"\\7",compute("\"x\\\"\\\\\" ${x}",""));
    assertEquals(Command.TEST_TYPE,new Command("$x == 7 & 1 < 2").getType());
    assertEquals("1",compute("$x == 7 & 1 < 2",""));
    assertEquals("0",compute("$x != 7 | 3 > 4",""));
  }

  @Test
  public void badInputIsInvalidAndGivesNothing()
  { for ( String expr : new String[] { "1 ! 2", "\"open", "", "a = b = c" } )
    { assertEquals(expr,Command.INVALID_TYPE,new Command(expr).getType());
      assertEquals(expr,"",compute(expr,""));
    }
  }

  @Test
  public void comparisonsIncludeEquality()
  { assertEquals("1",compute("5 <= 5",""));
    assertEquals("0",compute("6 <= 5",""));
    assertEquals("1",compute("5 >= 5",""));
    assertEquals("",compute("a <= 5",""));
  }

  @Test
  public void variablesAreReadUnderThePrefixTheyAreStoredUnder()
  { assertEquals("5",compute("x = 5","p."));
    assertEquals("5",_bindings.get("p.x"));
    assertEquals("5",compute("$x","p."));
    assertEquals("5",compute("$p.x",""));
    // Without the prefix, x is unbound here, since only p.x was stored.
    assertEquals("",compute("$x",""));
  }

  @Test
  public void quietAndIncompleteCallsWriteNothing()
  { assertEquals("",compute("@ y = 3",""));
    assertEquals("3",_bindings.get("y"));
    assertEquals("",compute("[sub]",""));
    assertEquals("",compute("[subprefix g]",""));
  }

  @Test
  public void mainComputesEveryLineAgainstAGraphFile() throws Exception
  { File file = File.createTempFile("main",".graph");
    file.deleteOnExit();
    FileWriter writer = new FileWriter(file);
    writer.write("\"g\" [[0 \"hi\" 3]]\n");
    writer.close();

    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try
    { System.setIn(new ByteArrayInputStream("x = 4\n$x * 2\n[g]\n".getBytes()));
      System.setOut(new PrintStream(bytes,true));
      Command.main(new String[] { file.getPath() });
    }
    finally
    { System.setIn(in);
      System.setOut(out);
    }
    // Splitting on an optional \r lets the checks pass on either line ending; x = 4 then $x * 2
    // gives the 8, and graph g gives the last line.
    List lines = Arrays.asList(bytes.toString().split("\\r?\\n"));
    assertTrue(lines.toString(),lines.contains("    x"));
    assertTrue(lines.toString(),lines.contains("8"));
    assertEquals("hi",lines.get(lines.size()-1));
  }
}
