/*
 * Keeps a set of stop words for membership tests, stored in lower case. The constructor fills the
 * set from tokens in config/yx_stop_list.ini under the run directory, and falls back to the
 * built-in array when that read yields null. Later calls to setWords replace the whole set, and
 * contains and getWords read whichever set is current.
 */
package app.pelrerel.lanera;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;

public class yxStopList
{
    /**
     * Built-in fallback list; it holds repeats such as "das" and "sein", which collapse to one
     * entry once copied into the set.
     */
    private static final String[] stopWords = new String[] {
        "an", "and", "are", "as", "at", "be", "for", "if", "in", "into", "is", "it", "but", "no", "not", "of", "on",
        "or", "such", "that", "the", "their", "then", "there", "these", "they", "this", "to",
        "was", "will", "with",
        
        "by", "from", "class", "package", "public", "all", "use", "name", "set", "java", "new", "see", "any", "may", "used",
        "you", "thumbnails", "data", "can", "has", "have", "one", "must", "its", "prev", "also", "sun", "sql", "der", "log",
        "die", "your", "next", "even", "und", "two", "non", "way", "some", "above", "business",

        // WEITERE STOPWÖRTER...
    	"mit", "von" , "f\u03ccr" , "here", "them", "nicht", "because", "account", "des", "auf", "ist", "bei", "den", "xml", "however", "accounts",
    	"das", "wird", "das", "per", "what", "want", "etc", "generated", "left", "back", "those", "over", "var", "awd", "sind", "project", "ein", 
		"vom", "aus", "eine" , "dem" , "sie", "cocoon", "copyright", "oder", "als", "cvs", "don", "case", "zum", "auch", "component", "zur", "met",
		"might", "alle", "bis", "txt", "\u03ccber", "scrchck", "nur", "body", "einer", "able", "too", "again", "1000", "schon", "tort", "sich", "doesn",
		"best", "ohne", "wir", "several", "exampleuser", "sein", "noch", "bitte", "yet", "font", "wie", "comment", "jede", "hat", "falls", "thus", 
		"dom", "wish", "dass", "k\u03c6nnen", "liegt", "hier", "vor", "w3c", "null", "code", "beim", "unter", "yourself", "mehr", "pro", "dieses", "had", "par",
		"fuer", "werden", "return", "sein", "soll", "kunde", "ihre", "spi", "far", "welche", "beachten", "type", "html", "script",
        "ihnen", "weil", "aber", "5000", "erst", "act", "false", "damit", "dies", "teil" , "sehr", "m\u03c6glich", "zwischen", "true",
        "zwei", "jdk1", "created", "aller", "uns", "charat", "edescription", "date", "siehe", "namen", "isn", "his", "con", "object", "notfound", "file", "gro\u03af",
        "five", "red", "kommt", "fin", "hh24", "comments", "tmp", "ids", "jan", "got", "herr", 
            };
    
    // Custom usage
    private Set words = null;
        
        
    /**
     * Constructs the Stoplist from the config file, or from the built-in words if the file can't be read
     * 
     * @param loadFromFile boolean
     */
    public yxStopList(boolean loadFromFile)
    {
        // The boolean argument is not read here; the file is always tried first.
        String[] words2;
        
        // Load the words and set them
        if( (words2 = FileUtils.readTokens(AppConfig.getRunDir()+"config/yx_stop_list.ini")) != null )
            this.words = toLowerSet(words2, true);
        else
            this.words = toLowerSet(stopWords, true);
    }
        
    
    
    /**
     * 
     * @param word String
     * @return boolean
     */
    public final boolean contains(String word)
    {
        // The word is not lower-cased before lookup, so callers must lower-case it: "aber" is
        // found but "aBer" is not.
        if(words.contains(word))
            return true;
        return false;
    }
        
    
    
    /**
     * 
     * @return String[]
     */
    public final String[] getWords()
    {
        if(words.size() == 0)
            return new String[]{};
        
        // Order follows HashSet iteration, not the order of the source array or file.
        Iterator iter = words.iterator();
        String[] stopWords = new String[words.size()];
        // Starts at -1 because of the pre-increment below, so the first word lands at index 0.
        int count = -1;
        
        // Load the array
        while(iter.hasNext())
        {
            stopWords[++count] = (String)iter.next();
        }
        return stopWords;
    }
        
    
    
    
    /**
     * Replaces the words if the given array is not null
     *
     */
    public final void setWords(String[] stopWords)
    {
        // A null argument leaves the current set untouched; any other array replaces the set
        // rather than merging into it.
        if(stopWords != null)
            words = toLowerSet(stopWords, true);
    }
        
    
    /**
     * 
     * @param words String[]
     * @param ignoreCase boolean
     */
    private static Set toLowerSet(String[] words, boolean ignoreCase)
    {
        // Sized to the input length; duplicates and words that differ only by case collapse, so
        // the set can end up smaller than the array.
        Set result = new HashSet( words.length );
        // Each element is dereferenced, so a null entry in the array throws.
        for (int i = 0; i < words.length; i++)
            result.add(words[i].toLowerCase());
        return result;
    }
    
    
    
    public static void main(String[] args)
    {
        yxStopList sl = new yxStopList(true);
        if(FileUtils.verbose )System.out.println("aber        : ["+sl.contains("aber")+"]");
        if(FileUtils.verbose )System.out.println("aBer        : ["+sl.contains("aBer")+"]");
        // Prints the built-in array, not the set that was actually loaded.
        if(FileUtils.verbose )System.out.println(Arrays.toString(stopWords));
        
    }
    
}//~
