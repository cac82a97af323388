/*
 * Holds the whole game state: five stacked levels numbered -3 to 1, lives, cached preferences and
 * a separate linear activity counter. createFullGame picks one of four layouts at random, fills
 * the five level arrays with hand-linked rooms and makes one level, nivelMaze, a 7 by 5 Maze
 * carved by a randomized depth-first search. Movement goes through the go* methods, and
 * applicacionActual returns the current room, whose activity id indexes the parallel arrays
 * applications, data and tipos. nextLevel walks nivel through the same arrays, skipping entries
 * that the presentation, map and language preferences rule out. Preferences are read in onCreate
 * after the game is built and reloaded on every change, and a chosen language is pushed into the
 * default Locale and the resource configuration.
 */
package com.galretor;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

/**
 * Registers itself as the preference listener in onCreate; the inner Maze and ActividadesJuego
 * classes are non-static and log through its TAG.
 */
public class ImposibleApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener  {
    public static final String TAG="ImpossibleApplication";
    
    /**
     * With 7 columns and 5 rows the maze has 35 cells, ids y*7+x+9 from 9 to 43, so the end cell
     * (6,4) gets id 43.
     */
    public static int mazeWidth = 7;   // tama#o x (restar uno para cálculos)
    public static int mazeHeight = 5;  // tama#o y (restar uno para cálculos)
    /**
     * Layout number 0 to 3, drawn in createFullGame; createMaze reads it to choose which fixed
     * room ids the start cell links to above and below, so it must be set before createMaze runs.
     */
    private int numAleatorio;
    
    /**
     * Fixed rooms for levels -3, -2, -1, 0 and 1, replaced on every createFullGame. Index 0 of
     * each array is where goTop, goBottom and inicializarJuego land, and it is the only room in
     * each array with an open top or bottom.
     */
    private ActividadesJuego nivelUnder3[];
    private ActividadesJuego nivelUnder2[];
    private ActividadesJuego nivelUnder1[];
    private ActividadesJuego nivelCero[];
    private ActividadesJuego nivelUno[];
    
    /**
     * Null until a languagepref different from the current default language is applied;
     * onConfigurationChanged reapplies it only when non-null.
     */
    private Locale locale = null;
    
    private static String noActividad = "NOACTIVITY";
    
    // preferencias
    private int semilla;
    /**
     * Cached preference values, loaded in onCreate and refreshed by onSharedPreferenceChanged;
     * nextLevel reads presentation, map and showEnglishActivities on each step.
     */
    private boolean presentation;
    private boolean map;
    private boolean englishLanguage;
    private boolean showEnglishActivities;
    /**
     * Both are null until onCreate, so setPresentation and setKeepLevel must not run before it.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Value of languagepref, an empty string when no language was chosen.
     */
    String lang;
    
    // vidas
    int vidas = 3;
    
    // datos del juego
    public int nivelMaze;          // Indica que posicion ocupa el laberinto en el juego
    
    /**
     * Compared with nivelMaze to decide whether the position comes from a level array or from the
     * maze coordinates.
     */
    public int nivelActual;        // nivel en el que está el jugador; empieza en -3
    public int indiceNivelActual;  // indice de la actividad del grupo de actividades
    public int indiceWidthMaze;    // posicion actual dentro del laberinto en x
    public int indiceHeightMaze;   // posicion actual dentro del laberinto en y
    
    /**
     * Replaced by a new instance on each createFullGame; getCell(indiceWidthMaze,
     * indiceHeightMaze) gives the current room when nivelActual equals nivelMaze.
     */
    public Maze maze;              // laberinto
    /**
     * Empty again once the carving loop in createMaze ends, so the next game can reuse it.
     */
    public Stack<ActividadesJuego> stack = new Stack<ActividadesJuego>(); // las migas de pan para construir el maze
    
    // vector con datos
    String data[] = new String[]
    
        { "NoneConentrationCowboy","NoneConcentrationSpot","NoneConcentrationRightWrong","NoneConcentrationSilhouette",
          "NoneConcentrationAnagrams","NoneConcentrationSerie","NoneMemory","NoneMapa","NoneAnalogies","0",
                
          "NoneGeneralKnowledge","NoneWordFindTheWord","NoneMathRotatingEcuation","NoneWordSpellingBee","2",
              
          "NoneGeneralCalculator","NoneBrainyLogicRockPaperScissor","1","NoneLogicTrickyQuestions","0",
    
          "NoneMathSeries","3",

          "NoneLogicCaesar","4","NoneMeasure","NoneSpacialCube","NoneLogicOddOneOut","5",
                
          "NoneLogicRebus","NoneLogicWolfSheepCabbage","NoneLogicCaesar2","NoneVideo","NoneDefinition",
          "NoneFindTheTreasure","NoneFindTheTreasure2","6","1",
                
          "NoneLogicThreeCannibal","NoneMathBases","NoneMemoryBus",
          "NoneSudoku","NoneConcentrationCowboy","NoneCrazyNumbers","6End",

          "NoneImposibleActivity","NoneImposibleActivity","NoneImposibleActivity",
                };
                
    // vector con las actividades
    String applications[] = new String[]
        { "ConcentrationCowboy","ConcentrationSpot","ConcentrationRightWrong","ConcentrationSilhouette",
          "ConcentrationAnagrams","ConcentrationSerie","Memory","Mapa","Analogies","MathActivity",
          
          "GeneralKnowledge","WordFindTheWord","MathRotatingEcuation","WordSpellingBee","MathActivity",
          "GeneralCalculator","LogicRockPaperScissor","MathActivity","LogicTrickyQuestions","MemorySounds",
          "MathSeries","MathActivity","LogicCaesar","MathActivity","Measure",
          "SpacialCube","LogicOddOneOut","MathActivity","LogicRebus","LogicWolfSheepCabbage",
          "LogicCaesar","Video","Definition","FindTheTreasure","FindTheTreasure2","MathActivity",
          "MemorySounds","LogicThreeCannibal","MathBases","MemoryBus",
          "Sudoku","ConcentrationCowboy","CrazyNumbers","Presentation",     
          
          "ImposibleActivity","ImposibleActivity","ImposibleActivity"    
        };
    
    // vector con los tipos
    String tipos[] = new String[]
    
        { "presentation", "concentration", "concentration","concentration", 
          "concentration","concentration", "memory", "map", "word", "math", 
                
          "knowledge", "word", "math", "word", "math",
              
          "presentation", "logic", "math", "logic", "memory",
    
          "math", "math",

          "logic", "math", "presentation", "spatial", "logic", "math", 
                
         "logic", "logic", "logic", "logic", "word", "logic", "logic", "math", "memory",
                
         "logic", "math", "memory","spatial", "concentration", "spatial",
         "presentation", "none","none","none"
                 
        };
    
    /**
     * Returns lang as read from preferences: null before onCreate, empty when no language was
     * chosen.
     */
    public String language()
    {
    	return lang;
    }
    
    public int getVidas() {
    	return vidas;
    }

    public void eliminarVidas() {
    	vidas--;
    }
    
    /**
     * Tests for exactly zero, so it should be checked after each eliminarVidas; createFullGame
     * resets vidas to 3.
     */
    public boolean finVidas() {
    	return ( vidas == 0);
    }
    
    /**
     * One flag per activity id; 47 matches the length of data, applications and tipos, which are
     * all indexed by the same id, 0 to 46.
     */
    boolean isOnlyEnglish[] = new boolean[47];
    
    /**
     * Marks the English-only activity ids; nextLevel skips them when showEnglishActivities is
     * false.
     */
    public ImposibleApplication() {
    	
    	// Que clases de nivel son exclusivas del ingles?
    	isOnlyEnglish[5] = true;
    	isOnlyEnglish[8] = true;
    	isOnlyEnglish[10] = true;
    	isOnlyEnglish[15] = true;
    	isOnlyEnglish[28] = true;
    	isOnlyEnglish[31] = true;
    	isOnlyEnglish[33] = true;
    	isOnlyEnglish[34] = true;
    	
    	// Same start level as inicializarJuego; the real game is built later in onCreate through
    	// createFullGame.
    	nivelActual = -3;
    }
    
    /**
     * Outside the maze level the room comes from the array chosen by nivelActual at
     * indiceNivelActual; inside it the maze cell at the current coordinates is returned. A
     * nivelActual outside -3 to 1 that is not the maze level gives null, for example after goTop
     * from level 1.
     */
    public ActividadesJuego applicacionActual()
    {
    	Log.d(TAG, "applicacionActual " + indiceNivelActual +":(" + indiceWidthMaze + "," + indiceHeightMaze +")");
    	
    	// Estamos en un nivel demaze o en un nivel totalemzte fijo?
        if ( nivelActual != nivelMaze) {
        	switch(nivelActual) {
        	case -3: return nivelUnder3[indiceNivelActual];
        	case -2: return nivelUnder2[indiceNivelActual];
        	case -1: return nivelUnder1[indiceNivelActual];
        	case  0: return nivelCero[indiceNivelActual];
        	case  1: return nivelUno[indiceNivelActual];    		
        	}
        }
        else
        	return maze.getCell(indiceWidthMaze, indiceHeightMaze);
        
        return null;
    }

    /**
     * Room count of the current fixed level, used as the modulus for east and west wrapping; any
     * value other than -3 to 0 falls to the default and reports nivelUno's length.
     */
    public int actividadesNivelActual()
    {
        switch(nivelActual) {
    	case -3: return nivelUnder3.length;
    	case -2: return nivelUnder2.length;
    	case -1: return nivelUnder1.length;
    	case  0: return nivelCero.length;
    	default: return nivelUno.length;    		    		
    	}
    }
    
    /**
     * Looks up the current room on each use, so its id must be a valid index into applications. A
     * Mapa room is swapped for LogicRebus when the map preference is off: id 7 gives "LogicRebus"
     * with map false and "Mapa" with map true.
     */
    public String actividadActual()
    {
    	Log.d(TAG,applications[applicacionActual().actividad]+ ":" + applicacionActual().actividad +":"+ nivelActual +": (" + indiceWidthMaze + "," + indiceHeightMaze + "). ");
    	return (applications[applicacionActual().actividad].equals("Mapa") && ( map == false ) ? "LogicRebus" : applications[applicacionActual().actividad] );
    }
    
    /**
     * Same Mapa swap for an explicit id; numero must be 0 to 46, so the -1 used for a missing link
     * is not accepted.
     */
    public String actividadVecino(int numero)
    {
    	return (applications[numero].equals("Mapa") && ( map == false ) ? "LogicRebus" : applications[numero] );
    }
    
    /**
     * In a fixed level east steps the index down, matching the hand-built links: in layout 0,
     * level -1 holds rooms 4, 5, 6, 7, and from index 0 (room 4, east link 7) east goes to index
     * 3, room 7. In the maze east adds one to x and wraps from 6 to 0.
     */
    public void goEast()
    {
    	if ( nivelActual != nivelMaze) {
    		// The 0 case is handled apart because Java's % keeps the sign, so (0 - 1) % n would be
    		// -1 rather than the last index.
    		if ( indiceNivelActual == 0)
    			indiceNivelActual = actividadesNivelActual()-1;
    		else
    			indiceNivelActual = (indiceNivelActual - 1) % actividadesNivelActual(); 
    	}
        else
        	indiceWidthMaze = (indiceWidthMaze + 1) % mazeWidth;
    	Log.d(TAG, "goEast " + indiceNivelActual +":(" + indiceWidthMaze + "," + indiceHeightMaze +")");
    }
    
    /**
     * West steps the fixed-level index up, wrapping the last index to 0: in the same layout 0
     * level -1, from room 4 at index 0 it reaches index 1, room 5, which is room 4's west link. In
     * the maze it moves x one column left.
     */
    public void goWest()
    {
    	if ( nivelActual != nivelMaze)
    		indiceNivelActual = (indiceNivelActual + 1) % actividadesNivelActual(); 
        else
        	indiceWidthMaze = (indiceWidthMaze - 1) % mazeWidth;
    	Log.d(TAG, "goWest " + indiceNivelActual +":(" + indiceWidthMaze + "," + indiceHeightMaze +")");
    }
    
    /**
     * North and south move only inside the maze and do nothing but log in fixed levels; north
     * lowers y.
     */
    public void goNorth()
    {
        if ( nivelActual == nivelMaze)
    	  indiceHeightMaze = (indiceHeightMaze - 1) % mazeHeight; 
    	Log.d(TAG, "goNorth " + indiceNivelActual +":(" + indiceWidthMaze + "," + indiceHeightMaze +")");
    }
    
    /**
     * South raises y, wrapping row 4 back to row 0.
     */
    public void goSouth()
    {
        if ( nivelActual == nivelMaze)
    	  indiceHeightMaze = (indiceHeightMaze + 1) % mazeHeight; 
    	Log.d(TAG, "goSouth " + indiceNivelActual +":(" + indiceWidthMaze + "," + indiceHeightMaze +")");
    }
    
    /**
     * Moves one level up and resets every index, so the player lands on index 0 of a fixed level
     * or on maze cell (0,0), the start cell whose top and bottom links createMaze sets. Nothing
     * limits nivelActual here; going up from 1 gives 2.
     */
    public void goTop()
    {
    	indiceWidthMaze=0;
    	indiceHeightMaze=0;
    	indiceNivelActual = 0;
    	nivelActual++;
    	Log.d(TAG, "goTop " + indiceNivelActual +":(" + indiceWidthMaze + "," + indiceHeightMaze +")");
    }
    
    /**
     * Mirror of goTop one level down, with the same reset to index 0 and cell (0,0).
     */
    public void goBottom()
    {
    	indiceWidthMaze=0;
    	indiceHeightMaze=0;
    	indiceNivelActual = 0;
    	nivelActual--;
    	Log.d(TAG, "goBottom " + indiceNivelActual +":(" + indiceWidthMaze + "," + indiceHeightMaze +")");
    }
    
    /**
     * Resets only the position and findKey; the maze and the level arrays are left as they are.
     */
    public void inicializarJuego()
    {
    	Log.d(TAG, "inicializarJuego");
    	nivelActual = -3;
        indiceNivelActual = 0;
        indiceWidthMaze = 0;
        indiceHeightMaze = 0;
        findKey = false;
    }
    
    /**
     * Requires a fresh Maze and a set numAleatorio, as createFullGame provides. Marks start and
     * end, links the start cell to the neighboring fixed levels, then carves passages with a
     * randomized depth-first search that begins at a random cell rather than at the start.
     */
    public void createMaze() {
    
       Random r = new Random();
  
       // Also resets the position, so each newly created game begins at level -3.
       inicializarJuego();
       
       //---------------
       // crear el maze
       //---------------
       maze.getCell(mazeWidth-1, mazeHeight-1).setEnd(); // final
       // Start and end flags make the carving loop treat these cells as stopping points: it passes
       // into them but never carves onward from them, except when one is the randomly chosen first
       // cell.
       maze.getCell(0,0).setStart();	                 // inicio
       
       //-----------------------------------------
       // modificar el enlace de entrada y salida
       //-----------------------------------------
      
       switch(numAleatorio)
       {
    	// The start cell's bottom or top is opened and pointed at the room at index 0 of the level
    	// below or above, matching each layout: layout 0 has the maze at level 1 with room 8
    	// below, layout 3 has it at level -3 with only room 1 above.
    	case 0:
    		maze.getCell(0,0).bottom=false;
    		maze.getCell(0,0).neighborBottom=8;
    		break;
    	
    	case 1:
    		maze.getCell(0,0).bottom=false;
    		maze.getCell(0,0).neighborBottom=5;
    		maze.getCell(0,0).top=false;
    		maze.getCell(0,0).neighborTop = 9;
    		break; 
    		
    	case 2:
    		maze.getCell(0,0).bottom=false;
    		maze.getCell(0,0).neighborBottom=3;
    		maze.getCell(0,0).top=false;
    		maze.getCell(0,0).neighborTop = 2;
    		break;
    		
    	case 3:
    		maze.getCell(0,0).top=false;
    		maze.getCell(0,0).neighborTop = 1;
    		break;
    	}
       
       // Seed step: a random cell is joined to one random unvisited neighbor and pushed, so the
       // loop starts with a non-empty stack. Every maze cell has at least two grid neighbors, so
       // randomNeighbor has a choice here.
       ActividadesJuego c = maze.getCell(r.nextInt(mazeWidth), r.nextInt(mazeHeight)); 
       c.setVisited(); 
       ActividadesJuego n = c.randomNeighbor();
       n.setVisited();
       c.breakWall(n);
       stack.push(c);  
       c = n;

	   // Runs until the stack is empty and the current cell cannot be extended. A dead end (all
	   // neighbors visited), the start or the end backtracks to the last pushed cell; any other
	   // cell carves into a random unvisited neighbor and pushes itself.
	   while(!stack.isEmpty() || !(c.isDeadEnd() || c.isEnd() || c.isStart())) {
	      if(c.isDeadEnd() || c.isEnd() || c.isStart() ) {
	    	  c = stack.pop();     
	      }
	      else {
	    	  n = c.randomNeighbor();   // Get a random neighbor
	    	  n.setVisited();       // Mark neighbor as visited
	    	  c.breakWall(n);       // breakWall wall in current cell and neighbor
	    	  stack.push(c);        // Push current cell on stack
	    	  c = n;            	// Update current cell with neighbor
	      }
	  }
       
       // Logs the finished level arrays and the maze.
       this.mostrarJuego();
    }
    
    /**
     * Debug dump: the maze level, the activity ids of all five level arrays, including the one the
     * maze replaces, and every maze cell in drawCell format.
     */
    public void mostrarJuego()
    {
    	Log.d(TAG, "========================");
    	Log.d(TAG, "    CREACION JUEGO      ");
    	Log.d(TAG, "========================");
    	
    	Log.d(TAG, "Maze: " + nivelMaze);
    	
    	Log.d(TAG, "NivelUnder3");
    	for(int i=0;i<nivelUnder3.length;i++)
    		Log.d(TAG, Integer.toString(nivelUnder3[i].actividad));
    	
    	Log.d(TAG, "NivelUnder2");
    	for(int i=0;i<nivelUnder2.length;i++)
    		Log.d(TAG, Integer.toString(nivelUnder2[i].actividad));
    	
    	Log.d(TAG, "NivelUnder1");
    	for(int i=0;i<nivelUnder1.length;i++)
    		Log.d(TAG, Integer.toString(nivelUnder1[i].actividad));
    	
    	Log.d(TAG, "NivelCero");
    	for(int i=0;i<nivelCero.length;i++)
    		Log.d(TAG, Integer.toString(nivelCero[i].actividad));
    	
    	Log.d(TAG, "NivelUno");
    	for(int i=0;i<nivelUno.length;i++)
    		Log.d(TAG, Integer.toString(nivelUno[i].actividad));
    	
    	maze.mostrarMaze();
    }
    
    /**
     * Builds a new game: resets lives and findKey, discards the old maze, draws the layout and
     * fills all five level arrays before createMaze, because createMaze ends in mostrarJuego,
     * which reads every array.
     */
    public void createFullGame() {
    	Random r = new Random();
    
    	findKey = false;
    	vidas = 3;
    	
    	// Quito la referencia si la hubiese
    	if ( maze != null ) {
    	// Empties the old grid's rows before the reference is overwritten; Throwable is caught
    	// because Maze.finalize declares it.
    	try {
			maze.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
    	}
  
    	// 1-creo el maze
    	maze = new Maze(mazeWidth,mazeHeight);  
        
    	// Value 0 to 3, selecting the case below and, through numAleatorio, the start cell links
    	// in createMaze.
    	numAleatorio = r.nextInt(4);
    	
    	// Each case fills all five levels for one of four layouts. ActividadesJuego arguments are
    	// the id, then walls west, east, north, south, top and bottom (true means closed), then
    	// the linked ids in the same order, with -1 for none. For example,
    	// (4,false,false,true,true,false,false,5,7,-1,-1,8,2) opens west to 5, east to 7, top to 8
    	// and bottom to 2. The level equal to nivelMaze is served by the maze, so its array here
    	// is never returned.
    	switch(numAleatorio)
    	{
    	// Layout 0: maze at level 1. The upward chain is room 1 top to 2, 2 top to 4, 4 top to 8,
    	// and 8 top to 9, the maze start cell.
    	case 0:
    		
    		//----------
    		// 2-Under3
    		//----------
        
    		nivelUnder3 = new ActividadesJuego[]{
                 new ActividadesJuego(1,true,true,true,true,false,true,-1,-1,-1,-1,2,-1)};
                                                 
        
    		//----------
    		// 3-Under2
    		//----------

    		nivelUnder2 = new ActividadesJuego[]{
                 new ActividadesJuego(2,true,false,true,true,false,false,-1,3,-1,-1,4,1),

                 new ActividadesJuego(3,false,true,true,true,true,true,2,-1,-1,-1,-1,-1)};
                                                 

        
    		//----------
    		// 4-Under1
    		//----------

    		nivelUnder1 = new ActividadesJuego[]{
                 new ActividadesJuego(4,false,false,true,true,false,false,5,7,-1,-1,8,2),
                 
                 new ActividadesJuego(5,false,false,true,true,true,true,6,4,-1,-1,-1,-1),
                 
                 new ActividadesJuego(6,false,false,true,true,true,true,7,5,-1,-1,-1,-1),
                 
                 new ActividadesJuego(7,false,false,true,true,true,true,4,6,-1,-1,-1,-1),
                 };
    
    		//----------
    		// 5-Cero
    		//----------

    		nivelCero = new ActividadesJuego[]{
                 new ActividadesJuego(8,true,true,true,true,false,false,-1,-1,-1,-1,9,4)};
                                                 


    		//----------
    		// 6-Uno
    		//----------
           
    		nivelUno = new ActividadesJuego[]{
    				 new ActividadesJuego(9,true,true,true,true,true,false,-1,-1,-1,-1,-1,8)};
    		
    		nivelMaze = 1;
    		
    		// Crear el maze
    		createMaze();
    		break;
    		
    	// Layout 1: maze at level 0. The upward chain is room 2 top to 3, 3 top to 5, and 5 top to
    	// 9, the maze start cell.
    	case 1:
    		
    		//----------
    		// 2-Under3
    		//----------
        
    		nivelUnder3 = new ActividadesJuego[]{
                 new ActividadesJuego(2,true,false,true,true,false,true,-1,1,-1,-1,3,-1),
                 
                 new ActividadesJuego(1,false,true,true,true,true,true,2,-1,-1,-1,-1,-1)};


    		//----------
    		// 3-Under2
    		//----------
        
        nivelUnder2 = new ActividadesJuego[]{
                 new ActividadesJuego(3,false,false,true,true,false,false,6,8,-1,-1,5,2),

                 new ActividadesJuego(6,false,false,true,true,true,true,7,3,-1,-1,-1,-1),
                 
                 new ActividadesJuego(7,false,false,true,true,true,true,8,6,-1,-1,-1,-1),
                 
                 new ActividadesJuego(8,false,false,true,true,true,true,3,7,-1,-1,-1,-1)
                 };
    
    		//----------
    		// 4-Under1
    		//----------

    		nivelUnder1 = new ActividadesJuego[]{
                 new ActividadesJuego(5,true,true,true,true,false,false,-1,-1,-1,-1,9,3)};
                                                 

    		//----------
    		// 5-Cero
    		//----------

    		nivelCero = new ActividadesJuego[]{
   			     					new ActividadesJuego(4,true,true,true,true,false,false,-1,-1,-1,-1,9,5)
			     					};
    		
    		//----------
    		// 6-Uno
    		//----------
           
    		nivelUno = new ActividadesJuego[]{
			     					 new ActividadesJuego(9,true,true,true,true,true,false,-1,-1,-1,-1,-1,9)
    								 };
    		
    		nivelMaze = 0;
    		
    		// Crear el maze
    		createMaze();
    		break;
    		
    	// Layout 2: maze at level -2, between room 3 below, whose top leads to the start cell 9,
    	// and room 2 above, whose top link 9 is room 9 at index 0 of level 0.
    	case 2:
    		
    		//----------
    		// 2-Under3
    		//----------
        
    		nivelUnder3 = new ActividadesJuego[]{ 
    				
                 new ActividadesJuego(3,true,true,true,true,false,true,-1,-1,-1,-1,9,-1)
                 
    				};  
        
    		//----------
    		// 3-Under2
    		//----------
        
    		nivelUnder2 = new ActividadesJuego[]{
                 new ActividadesJuego(1,true,true,true,true,false,false,-1,-1,-1,-1,2,3)};
                                                 

    		//----------
    		// 4-Under1
    		//----------

    		nivelUnder1 = new ActividadesJuego[]{
                 new ActividadesJuego(2,true,false,true,true,false,false,-1,4,-1,-1,9,9),
                 
                 new ActividadesJuego(4,false,true,true,true,true,true,2,-1,-1,-1,-1,-1)};
                                                 


    		//----------
    		// 5-Cero
    		//----------

    		nivelCero = new ActividadesJuego[]{
                 new ActividadesJuego(9,false,false,true,true,false,false,8,6,-1,-1,5,2),
                 
                 new ActividadesJuego(8,false,false,true,true,true,true,7,9,-1,-1,-1,-1),
                 
                 new ActividadesJuego(7,false,false,true,true,true,true,6,8,-1,-1,-1,-1),
                 
                 new ActividadesJuego(6,false,false,true,true,true,true,9,7,-1,-1,-1,-1)};
    		
    		//----------
    		// 6-Uno
    		//----------
           
    		nivelUno = new ActividadesJuego[]{
			     					 new ActividadesJuego(5,true,true,true,true,true,false,-1,-1,-1,-1,-1,9)};
    		
    		nivelMaze = -2;
    		
    		// Crear el maze
    		createMaze();

    		break;
    		
    	// Layout 3: maze at level -3, the lowest level, so the start cell gets only a top link, to
    	// room 1 at level -2.
    	case 3:
    		
    		//----------
    		// 2-Under3
    		//----------
    		
    		nivelUnder3 = new ActividadesJuego[]{
    				 new ActividadesJuego(9,true,true,true,true,false,true,-1,-1,-1,-1,1,-1)};
    				
    		
    		
    		//----------
    		// 3-Under2
    		//----------
    		
    		nivelUnder2 = new ActividadesJuego[]{
   				 new ActividadesJuego(1,true,true,true,true,false,false,-1,-1,-1,-1,2,9)};

    		
    		//----------
    		// 4-Under1
    		//----------
    		
    		nivelUnder1 = new ActividadesJuego[]{
                 new ActividadesJuego(2,true,false,true,true,false,false,-1,3,-1,-1,4,1),
                 
                 new ActividadesJuego(3,false,true,true,true,true,true,2,-1,-1,-1,-1,-1)};
    		
    		//----------
    		// 5-Cero
    		//----------
    		
    		
    		nivelCero = new ActividadesJuego[]{
   				 		   new ActividadesJuego(4,false,false,true,true,false,false,5,7,-1,-1,8,2),
 
    					   new ActividadesJuego(5,false,false,true,true,true,true,6,4,-1,-1,-1,-1),
		    	     
		    	           new ActividadesJuego(6,false,false,true,true,true,true,7,5,-1,-1,-1,-1),

                           new ActividadesJuego(7,false,false,true,true,true,true,4,6,-1,-1,-1,-1)
    		        	};
    		
    		//----------
    		// 6-Uno
    		//----------
    		
    		nivelUno = new ActividadesJuego[]{
			     					 new ActividadesJuego(8,true,true,true,true,true,false,-1,-1,-1,-1,-1,4)
			    		        	};

    		nivelMaze = -3;
    		
    		// 1-Crear el laberinto
    		createMaze();

    		break;
    	}
        
    }
    
    /**
     * createFullGame uses no preferences, so it can run before they are loaded.
     */
    @Override
	public void onCreate() {
		super.onCreate();
		
    	// Creo el juego al principio
    	createFullGame();
    	// Resets the linear counter so the first nextLevel starts searching after id 0.
    	nivel = 0;
    	
      
    	// Default shared preferences
    	PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preference, true);
		
    	// Puntero a las preferencias
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// From here on onSharedPreferenceChanged reloads every cached value whenever any key
		// changes.
		prefs.registerOnSharedPreferenceChangeListener(this);

		//-----------------------
		// Cargo las preferencias 
		//-----------------------
		presentation = prefs.getBoolean("presentation", true);
		map = prefs.getBoolean("map", false);
		
		// Editor de preferencias
		editor = prefs.edit();
         
        // Elijo si el juego solo puede estar en ingles
        englishLanguage = Locale.getDefault().getLanguage().equals("en");
        
        // por defecto las preferencias salvo que sea todo en ingles
        if ( englishLanguage == true) {
        	// An English device language forces English-only activities on; otherwise the
        	// "language" preference decides, defaulting to true.
        	showEnglishActivities = true;
        }
        else {
        	showEnglishActivities = prefs.getBoolean("language", true);
        }
        
        Configuration config = getBaseContext().getResources().getConfiguration();
        // An empty languagepref keeps the device language, and a value equal to the current
        // default language is skipped as well.
        lang = prefs.getString("languagepref","");
        
        //-----------------------
        // Cargo el lenguaje
        //-----------------------
        if (!"".equals(lang) && !lang.equals(Locale.getDefault().getLanguage())) {
        	// Locale.setDefault changes what later Locale.getDefault calls return in the process,
        	// and updateConfiguration applies the language to this context's resources. The locale
        	// field is kept so onConfigurationChanged can reapply it.
        	locale = new Locale(lang);
        	Locale.setDefault(locale);
        	config.locale = locale;
        	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        	Log.d(TAG, "Cambio: " + lang);
        }
           	
    }
    
    // Esta libre dentro del maze?
    boolean findKey; 
    
    //----------------------
    // indice de la actividad actual en la lista; empieza en 0
    //----------------------    
    int nivel;
    /**
     * Advances nivel by at least one and keeps going until it reaches an accepted entry or the
     * last index, 46. Presentation types are accepted when the presentation preference is on, map
     * types when map is on, and none types always; English-only ids are refused when
     * showEnglishActivities is off. With presentation on, map off and English shown, from nivel 0:
     * ids 1 to 6 are other types, 7 is map and refused, and 15 is the first presentation, so nivel
     * becomes 15.
     */
    public void nextLevel() {
    	boolean encontrado;
    	
    	do {   
    		encontrado= false;
    		// Math.min clamps at the last index, so once there, later calls stay at 46.
    		nivel = Math.min(nivel + 1, applications.length - 1);
    		// no mostrar las clases en ingles
    		if ( (showEnglishActivities == false) && (isOnlyEnglish[nivel] == true)) {
    			// Checked first, so it overrides the other rules: with English hidden and
    			// presentation on, id 15 is skipped and the next presentation, 24, is taken.
    			encontrado = false;
    		}  		
    		else if ( (tipos[nivel].equals("presentation")) && (presentation == true))
            {
    			encontrado = true;
            }
    		else if (tipos[nivel].equals("none"))
    		{
    			// Ids 44 to 46 are type none, so a walk that reaches 44 always stops there.
    			encontrado = true;
            }
    		else if ( (tipos[nivel].equals("map")) && (map == true))
    		{
    			encontrado = true;
            }
    		
    	} while( nivel< (applications.length-1) && (encontrado==false) );
    	
        return;
    }
    
    /**
     * Returns the linear counter set by nextLevel, independent of the maze position.
     */
    public int getLevel() {
       return nivel;
     }
    
    /**
     * Data string for the current room's activity id, from the array parallel to applications.
     */
    public String getData() {
    	return data[applicacionActual().actividad];
    }
   
    /**
     * Unlike actividadActual, this returns the raw name, with no Mapa swap.
     */
    public String getApplication() {
       return applications[applicacionActual().actividad];    
    }
   
    // avanza al siguiente nivel y devuelve su actividad
    public String nextApplication(){
       nextLevel();
       // Raw class name for the new nivel, with no Mapa swap.
       return applications[nivel];    
    }
   
    // inicializa las coordenadas del juego
    public void Cheat(int nivelActual,int indiceWidthMaze,int indiceHeightMaze) {
    	// Jumps straight to a level and maze position and resets the fixed-level index to 0;
    	// nothing is range-checked, so the values must fit the level arrays and the 7 by 5 grid.
    	this.nivelActual = nivelActual;
    	this.indiceNivelActual = 0;
    	this.indiceWidthMaze = indiceWidthMaze;
    	this.indiceHeightMaze = indiceHeightMaze;
    }
   
   
    //---------------------------------------------
    // Manejo de preferencias 
    //---------------------------------------------
    public boolean getPresentation()
    {
    	return presentation;
    }
    
    /**
     * Writes and commits only; the cached presentation field changes when the registered listener
     * runs onSharedPreferenceChanged.
     */
    public void setPresentation(boolean newValue)
    {
       editor.putBoolean("presentation", newValue);  
       editor.commit();
    }
    

    
    /**
     * Stored under keeplevel; no field of this class caches it.
     */
    public void setKeepLevel(boolean newValue)
    {
       editor.putBoolean("keeplevel", newValue);  
       editor.commit();
    }
    
    /**
     * Reloads every cached value whatever key changed, reading through prefs, the same default
     * preferences this listener was registered on in onCreate.
     */
    @Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		//-------------------------------
		// Cargo las preferencias 
		//-------------------------------
		Log.i(TAG, "onSharedPreferenceChanged");
		
		presentation = prefs.getBoolean("presentation", true);
		map = prefs.getBoolean("map", false);
		
        // Elijo si el juego solo puede estar en ingles
        englishLanguage = Locale.getDefault().getLanguage().equals("en");
        
        // por defecto las preferencias salvo que sea todo en ingles
        if ( englishLanguage == true) {
        	showEnglishActivities = true;
        }
        else {
        	showEnglishActivities = prefs.getBoolean("language", true);
        }
        
        Configuration config = getBaseContext().getResources().getConfiguration();
        lang = prefs.getString("languagepref","");
             
        //-----------------------
        // Cargo el lenguaje
        //-----------------------
        if (!"".equals(lang) && !lang.equals(Locale.getDefault().getLanguage())) {
        	// Same language switch as onCreate; after one switch Locale.getDefault already returns
        	// lang, so the condition is false and the same language is not applied again.
        	locale = new Locale(lang);
        	Locale.setDefault(locale);
        	config.locale = locale;
        	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        	Log.d(TAG, "Cambio: " + lang);
        }
	}

    /**
     * A configuration change brings the system locale in newConfig; when a language was chosen, it
     * is written back into newConfig and the default Locale so resources keep using it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
       super.onConfigurationChanged(newConfig);
       if (locale != null) {
          newConfig.locale = locale;
          Locale.setDefault(locale);
          getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
       }
    }
	      
   
   /**
    * Grid of maze rooms stored as m.get(y).get(x), built and linked to its four-way neighbors in
    * the constructor; walls start closed and are opened only by breakWall and the start-cell links
    * in createMaze.
    */
   public class Maze {
      public ArrayList<ArrayList<ActividadesJuego>> m;
      private int width, height;

      /**
       * initMaze must run before setNeighbors, which looks cells up through getCell.
       */
      public Maze(int w, int h) {
         m = new ArrayList<ArrayList<ActividadesJuego>>();
         this.width = w;
         this.height = h;
         initMaze();
         setNeighbors();
      }

      /**
       * Logs each cell row by row in drawCell format.
       */
      public void mostrarMaze() {
    	  for(ArrayList<ActividadesJuego> row : m) {
	          for(ActividadesJuego c : row) { 
	             Log.d(TAG, c.drawCell());
	          }
	      }
      }
      
      /**
       * Empties and drops the row list; createFullGame calls it directly before replacing the
       * maze, and this Maze must not be used afterwards.
       */
      @Override
      protected void finalize() throws Throwable {
      	super.finalize();
      	m.clear();
      	m = null;
      }
      
      /**
       * Row y is filled left to right with ids y*width+x+9, so for width 7, (0,0) is 9, (6,0) is
       * 15 and (0,1) is 16.
       */
      private void initMaze() {
         for(int y = 0; y < height; y++) {  // Create cells
            m.add(new ArrayList<ActividadesJuego>());
            for(int x = 0; x < width; x++) {
           	   // En cada valor de coordenadas me creo una nueva actividad
           	   // Mi ID es Y*width+X+9 para que se creen en orden
               m.get(y).add(new ActividadesJuego(y*width + x + 9,x,y));
            }
         }
      }

      /**
       * Gives each cell its grid neighbors without wrap-around: corners get 2, edge cells 3, inner
       * cells 4. These are adjacent cells whether or not a wall separates them; walls are tracked
       * apart.
       */
      private void setNeighbors() {
         for(int y = 0; y < height; y++) { // set neighbors
            for(int x = 0; x < width; x++) { 
               ArrayList<ActividadesJuego> n = new ArrayList<ActividadesJuego>();
               ActividadesJuego c = getCell(x, y);
        
               if(y != 0) n.add(getCell(x, y-1)); 		 // Norte
               if(y != height-1) n.add(getCell(x, y+1)); // Sur
               if(x != 0) n.add(getCell(x-1, y));		 // Izquierda
               if(x != width-1) n.add(getCell(x+1, y));  // Derecha

               c.setNeighbors(n);
            }
         } 
      }

      // devuelve la celda (x,y); con coordenadas negativas usa la fila o columna 0
      public ActividadesJuego getCell(int x, int y) { 
    	  Log.d(TAG, "getCell (" + x + "," + y + ")");
    	  
    	  // x is tested before y, so only one negative coordinate is replaced per call.
    	  if ( x < 0) {
    		 Log.d(TAG, "getCell Exception x<0!!!");
    		 return m.get(y).get(0);
    	  }
    	  else if ( y < 0) {
    		  Log.d(TAG, "getCell Exception y<0!!");
    		  return m.get(0).get(x);
    	  }
      
    	  // Coordinates at or beyond width or height make ArrayList.get throw
    	  // IndexOutOfBoundsException.
    	  return m.get(y).get(x);
      }
   }
   // ---------------------------------------------------------------------
   // Clase que contiene mis actividades. Los enlaces entre habitaciones
   // y los niveles de cada uno de ellos
   // ----------------------------------------------------------------------
   
   public class ActividadesJuego {
      /**
       * Set once carving enters a cell; isDeadEnd and availableNeighbors read it on neighboring
       * cells.
       */
      public boolean visited = false;
      // celdas adyacentes dentro del laberinto
      private ArrayList<ActividadesJuego> neighbors;
      public boolean start = false;
      public boolean end = false;
      /**
       * Every wall and the top and bottom start closed; fixed rooms get all six from their
       * constructor, maze cells keep these defaults until carving.
       */
      public boolean northWall = true;
      public boolean eastWall = true;
      public boolean southWall = true;
      public boolean westWall = true;
      public boolean top = true;
      public boolean bottom = true;   
      
      // Los cuadrados que tengo alrededor
      public int neighborTop = -1;
      /**
       * A link of -1 means no room in that direction; breakWall and the fixed-room constructor
       * fill in activity ids.
       */
      public int neighborBottom = -1;
      public int neighborNorthWall = -1;
      public int neighborSouthWall = -1;
      public int neighborEastWall = -1;
      public int neighborWestWall = -1;

      /**
       * Activity id, the index into applications, data, tipos and isOnlyEnglish.
       */
      public int actividad;
      public int x,y;
      /**
       * True only for cells built by the coordinate constructor.
       */
      public boolean belongMaze; 
      
      // actividad fija con sus enlaces marcados manualmente
      ActividadesJuego(int actividad,boolean _WestWall, boolean _EastWall, boolean _NorthWall, boolean _SouthWall, boolean _top,boolean _bottom, 
    		           int neighbourWestWall,int neighbourEastWall,int neighbourNorthWall,int neighbourSouthWall, int neighbourTopWall, int neighbourBottomWall ) {

    	        // neighbors is not set here and x and y stay 0, so isDeadEnd, randomNeighbor and
    	        // breakWall are meant for maze cells.
    	        this.actividad = actividad;
    	        
    	        this.belongMaze = false;
    	  
    		    // Pared norte
		        this.northWall = _NorthWall;
		        this.neighborNorthWall = neighbourNorthWall;
		    
		        // Pared sur
		        this.southWall = _SouthWall;
		        this.neighborSouthWall = neighbourSouthWall;
		    
		        // Pared este
		        this.eastWall = _EastWall;
		        this.neighborEastWall = neighbourEastWall;
		     
		        // Pared oeste
		        this.westWall = _WestWall;
		        this.neighborWestWall = neighbourWestWall;
		    
		        // Techo
		        this.top = _top;
		        this.neighborTop = neighbourTopWall;
		    
		        // Suelo
		        this.bottom = _bottom;
		        this.neighborBottom = neighbourBottomWall;
      }
     
      // Celda del laberinto
      ActividadesJuego(int actividad, int x, int y) {
         // Walls and links keep their closed and -1 defaults until breakWall or createMaze changes
         // them.
         this.actividad = actividad;
         this.x = x;
         this.y = y;
         
         this.belongMaze=true;
      }
   
      /**
       * Id followed by one letter per closed wall in N, S, E, W order: cell 9 with only north and
       * west closed gives "9NW". Top and bottom are not shown.
       */
      public String drawCell() {
    	  String myCadena = "" + actividad;
    	  
    	  if (this.northWall == true) myCadena = myCadena + "N";
    	  if (this.southWall == true) myCadena = myCadena + "S";
    	  if (this.eastWall == true) myCadena = myCadena + "E";
    	  if (this.westWall == true) myCadena = myCadena + "W";
    	  
    	  return myCadena;
      }
      
      public void setVisited() {
         visited = true;
      }
   
      public boolean isEnd() {
         return end;
      }
   
      public boolean isStart() {
         return start;
      }
   
      public void setStart() {
         start = true;
      }
   
      public void setEnd() {
         end = true;
      }
   
      public int getX() {
         return x;
      }

      public int getY() {
         return y;
      }
   
      public void setNeighbors(ArrayList<ActividadesJuego> n) {
         neighbors = n;
      }
   
      /**
       * True when every grid neighbor has been visited; a cell with any unvisited neighbor can
       * still be carved from.
       */
      public boolean isDeadEnd() {
         for(ActividadesJuego c : neighbors) 
            if(!c.visited) return false;
         return true;
      }
   
      private ArrayList<ActividadesJuego> availableNeighbors() {
         ArrayList<ActividadesJuego> n = new ArrayList<ActividadesJuego>();
         for(ActividadesJuego c : neighbors) 
            if(!c.visited) n.add(c);
         return n;
      }
   
      /**
       * Needs at least one unvisited neighbor, since Random.nextInt(0) throws
       * IllegalArgumentException. The list is built twice, but no visited flag changes between the
       * two calls, so the size and the list agree.
       */
      public ActividadesJuego randomNeighbor() {
         Random r = new Random();
         return availableNeighbors().get(r.nextInt(availableNeighbors().size()));
      }
      
      /**
       * Opens the shared wall between two grid-adjacent cells on both sides and records each one's
       * id as the other's link. Example: this at (2,1) and n at (2,2) share x and this.y is
       * smaller, so this opens its south wall toward n and n its north wall toward this. Cells
       * sharing neither x nor y, or the same cell, are left unchanged.
       */
      public void breakWall(ActividadesJuego n) {
         if(this.x == n.x) {
            if(this.y < n.y) {
            	this.neighborSouthWall = n.actividad;
            	n.neighborNorthWall = this.actividad;
            	this.southWall = false;
            	n.northWall = false;
            }
            if(this.y > n.y) {
            	n.neighborSouthWall = this.actividad;
            	this.neighborNorthWall = n.actividad;
            	this.northWall = false;
            	n.southWall = false;
            }
         } else if (this.y == n.y) {
            if(this.x < n.x) {
            	this.neighborEastWall = n.actividad;
            	n.neighborWestWall = this.actividad;
            	this.eastWall = false;
            	n.westWall = false;
            }
            if(this.x > n.x) {
            	n.neighborEastWall=this.actividad;
            	this.neighborWestWall = n.actividad;
                this.westWall = false;
            	n.eastWall = false;
            }
         }
      }
   }
}
