package net.dorletix.generation;

import java.util.Vector;

/**
 * Cette classe est juste un stockage d'information
 */
public class Node
{
  private String gn_value;
  private Vector gn_next 		= new Vector();

  private boolean gn_terminal;
  private boolean gn_initial;

  static public final int NORMAL 	= 0;
  static public final int SUBGRAPH 	= 1;
  static public final int COMMAND 	= 2;

  /* Les attributs sont stockes pour le clonage */
  int gn_type = NORMAL;

  /**
   * Shared counter: each new node takes the next id, starting at 0 for the first node created in
   * the run.
   */
  private static int s_nodeid=0;
  private int m_nodeid;

  Rectangle gn_location = new Rectangle(0,0,0,0);

  // Ne stocker que le texte apporte tourjours des
  // problemes. Il faut une coherence entre le Command
  // et le texte.
  // Si on change de nom, il faudrait recalculer tout
  // le reste !!
  public Command _command = null;

  public Node()
  { gn_value = "";
    m_nodeid = s_nodeid++;
  }

  public Node(String val,boolean terminal,boolean initial)
  { gn_value = val;
    gn_terminal 	= terminal;
    gn_initial 		= initial;
    m_nodeid = s_nodeid++;
  }

  /**
   * The copy gets a fresh id and a new zero location, and has no parsed command.
   */
  public Object clone()
  { Node res = new Node(gn_value,gn_terminal,gn_initial);
    res.gn_type 	= this.gn_type;
    return res;
  }

  public boolean isInitial()
  { return gn_initial;
  }

  public void setInitial(boolean b)
  { gn_initial = b;
  }

  public void setTerminal(boolean b)
  { gn_terminal = b;
  }

  public boolean isTerminal()
  { return gn_terminal;
  }

  public int getType()
  { return gn_type;
  }

  public void setType(int type)
  { gn_type = type;
  }

  /**
   * A null value is reported here as the empty string, though toString returns it as is.
   */
  public String getString()
  { if ( gn_value == null )
      return "";

    return gn_value;
  }

  /**
   * Clearing the cached command makes getCommand parse the new text.
   */
  public void setString(String str)
  { gn_value = str;
    _command = null;
  }


  public Rectangle getLocation()
  { return gn_location;
  }

  public void setLocation(Rectangle rect)
  { gn_location = rect;
  }

  public String toString()
  { return gn_value;
  }

  /**
   * Parsed on first use and reused until setString changes the text.
   */
  public Command getCommand()
  { if ( _command == null )
    { _command = new Command(gn_value);
    }
    return _command;
  }

  public int getId()
  {
    return m_nodeid;
  }

}
