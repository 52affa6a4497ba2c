package com.ixmelio.quees;

/**
 * One numbered phrase of the game: its heading and its text, laid out in 16-character lines.
 */
public class Frase {
	private int numero;
	private String titulo;
	private String frase;
	
	public Frase(int numero, String titulo, String frase){
		this.numero=numero;
		this.titulo=titulo;
		this.frase=frase;
	}
	
	public int getNumero(){
		return numero;
	}
	
	public String getTitulo(){
		return titulo;
	}
	
	public String getFrase(){
		return frase;
	}
}
