/*
 * Holds two parallel constant lists of 37 entries each, bare numbers "1" to "37" and the matching
 * numbered Czech legend titles, so index i in one pairs with index i in the other.
 */
package cz.obteren.povesti;

public class Stringy {
		
			/**
			 * Short labels where index 0 holds "1", so a chosen index n stands for chapter n+1.
			 */
			public static final CharSequence[] items = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37"};
			
			/**
			 * Full titles in the same order; titles 1, 12 and 32 open new sections. Adding a
			 * chapter means extending both arrays together to keep them aligned.
			 */
			public static final CharSequence[] itemsPresne = { "1. Úvod (Staré pověsti české)","2. O Čechovi","3. O Krokovi a jeho dcerách","4. O Bivoji","5. O Libuši","6. O Přemyslovi","7. Libušina proroctví","8. Dívčí válka","9. O Křesomyslu a Horymírovi","10. Lucká válka","11. Durynk a Neklan","12. Úvod (Pověsti doby křesťanské)","13. O králi Svatoplukovi","14. O králi Ječmínkovi","15. Praporec sv. Václaval","16. O Bruncvíkovi","17. Opatovický poklad","18. O staré Praze","19. Žito kouzelník","20. O králi Václavovi IV.","21. Staroměstský orloj","22. O Daliborovi z Kozojed","23. Ze Židovského Města","24. Smutná místa","25. Faustův dům","26. O Žižkovi","27. Kutnohorští havíři","28. Bílá paní","29. Růžový palouček","30. Boží soud","31. O Janošíkovi","32. Úvod (Ze starobylých proroctví)","33. Sibylina proroctví","34. Proroctví slepého mládence","35. Proroctví Havlasa Pavlaty","36. Různá proroctví","37. Blaničtí rytíři"};
}
