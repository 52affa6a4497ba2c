/*
 * Keeps the game state in one SQLite table, partida, which onCreate creates and seeds with a
 * single row. Getters read a column of the first row. Setters run an UPDATE with no WHERE clause,
 * so they change every row, which here is just that one row. Most setters store a value worked out
 * from a current value that the caller passes in, not one read from the table. guardarLetra and
 * darlaVuelta read the stored value themselves before they write.
 */
package com.ixmelio.quees;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game state: one row with the level, the gold, the letters tried on the panel, the letters
 * left and the finished rounds.
 */
public class BaseDatos extends SQLiteOpenHelper{
	/**
	 * A new game starts with this many letters, and resetearContadorLetras puts the count back to
	 * it.
	 */
	static final int LETRAS_INICIALES=5;
	
	public BaseDatos(Context context){
		// onCreate runs only when the database file does not exist yet. Since onUpgrade is empty,
		// raising the version number leaves the table as it is.
		super(context, "quees.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		// The table has no key. It holds one row only because onCreate inserts one row.
		db.execSQL("CREATE TABLE partida (level INTEGER, oro INTEGER, letras TEXT, contadorletras INTEGER, vueltas INTEGER)");
		ContentValues valores=new ContentValues();
		valores.put("level", 1);
		valores.put("oro", 0);
		valores.put("letras", "");
		valores.put("contadorletras", LETRAS_INICIALES);
		valores.put("vueltas", 0);
		db.insert("partida", null, valores);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}
	
	/**
	 * longForQuery returns the first column of the first row, narrowed to int.
	 */
	private int devolver(String columna){
		return (int)DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT "+columna+" FROM partida", null);
	}
	
	private void guardar(String columna, Object valor){
		// The value is bound as a parameter. Only the column name is joined into the SQL text.
		getWritableDatabase().execSQL("UPDATE partida SET "+columna+"=?", new Object[]{valor});
	}
	
	public int devolverLevel(){
		return devolver("level");
	}
	
	public int devolverOro(){
		return devolver("oro");
	}
	
	public int devolverContadorLetras(){
		return devolver("contadorletras");
	}
	
	public String devolverLetras(){
		return DatabaseUtils.stringForQuery(getReadableDatabase(), "SELECT letras FROM partida", null);
	}
	
	/**
	 * The result ignores the stored gold. For example, sumarOro(7, 2) stores 9.
	 */
	public void sumarOro(int puntos, int oroactual){
		guardar("oro", oroactual+puntos);
	}
	
	/**
	 * Nothing stops the value going below zero: passing 0 stores -1.
	 */
	public void restarOro(int oroactual){
		guardar("oro", oroactual-1);
	}
	
	public void sumarLetra(int letrasactual){
		guardar("contadorletras", letrasactual+1);
	}
	
	public void restarLetra(int letrasactual){
		guardar("contadorletras", letrasactual-1);
	}
	
	public void guardarLetra(String letra){
		// Duplicate letters are kept. Storing "A" and then "Ñ" leaves "AÑ".
		guardar("letras", devolverLetras()+letra);
	}
	
	public void limpiarLetras(){
		guardar("letras", "");
	}
	
	/**
	 * vueltas has no getter, so it is read and increased here.
	 */
	public void darlaVuelta(){
		guardar("vueltas", devolver("vueltas")+1);
	}
	
	public void resetearContadorLevel(){
		guardar("level", 1);
	}
	
	public void resetearContadorLetras(){
		guardar("contadorletras", LETRAS_INICIALES);
	}
	
	/**
	 * The new level is one more than the argument: pasarLevel(41) stores 42.
	 */
	public void pasarLevel(int level){
		guardar("level", level+1);
	}
}
