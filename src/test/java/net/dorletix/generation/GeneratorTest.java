/*
 * Runs graph commands against a storage freshly loaded from GRAPHS on each call, with bindings
 * shared within one test, and checks the text each walk gives.
 */
package net.dorletix.generation;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Hashtable;

import org.junit.Test;

public class GeneratorTest
{
  static final String GRAPHS =
      "\"line\" [[0 \"a\" 2][1 \"other\" 4][2 \"c\" 1](0 1)(1 2)]\n"
    + "\"other\" [[0 \"b\" 3]]\n"
    + "\"gated\" [[0 \"go: \" 2][1 \"$go == 1\" 8][2 \"$go != 1\" 8][3 \"yes\" 1][4 \"no\" 1]"
    + "(0 1)(0 2)(1 3)(2 4)]\n"
    + "\"counter\" [[0 \"n = $n + 1\" 8][1 \"@ n = 0\" 10][2 \"$n\" 9](1 0)(0 2)]\n";

  Hashtable _bindings = new Hashtable();

  String run(String expr) throws Exception
  { LocalGraphStorage storage = new LocalGraphStorage();
    storage.load(new StringReader(GRAPHS));
    return new Command(expr).compute(storage,_bindings,"");
  }

  /**
   * The expected "abc" needs the graph named other to be inlined as its text b between a and c.
   */
  @Test
  public void aGraphWithOnePathGivesItsTextWithSubgraphsInlined() throws Exception
  { assertEquals("abc",run("[sub line]"));
  }

  @Test
  public void aTestGatedBranchFollowsTheBindings() throws Exception
  { _bindings.put("go","1");
    assertEquals("go: yes",run("[gated]"));
    _bindings.put("go","0");
    assertEquals("go: no",run("[gated]"));
  }

  @Test
  public void aPrefixedGraphKeepsItsValuesUnderThePrefix() throws Exception
  { assertEquals("11",run("[subprefix counter p.]"));
    // The commands ran under the prefix p., so the counter is kept as p.n and not as n.
    assertEquals("1",_bindings.get("p.n"));
  }

  @Test
  public void anUnknownGraphGivesNothing() throws Exception
  { assertEquals("",run("[sub nothere]"));
    assertEquals("",run("[nothere]"));
  }
}
