/*
 * Inserts, updates and looks up FamiliaProfesional rows with SQL taken from the sql.familia
 * configuration keys. Each call opens its own connection and closes it together with the
 * statement. Update reports a missing row as false instead of an error, so the caller decides what
 * follows. All SQL errors are printed and rethrown as FormationException naming the family code.
 */
package aadd.palomafp.anp.dao.impl;

import aadd.palomafp.anp.conexion.ConexionDB;
import aadd.palomafp.anp.conexion.ConfigConexion;
import aadd.palomafp.anp.dao.FamiliaProfesionalDAO;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.model.FamiliaProfesional;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implementación del DAO de la entidad FamiliaProfesional.
 * Incluye métodos para insertar, actualizar y consultar familias profesionales.
 */
public class FamiliaProfesionalDAOImpl implements FamiliaProfesionalDAO {

    /**
     * Inserta una nueva familia profesional en la base de datos.
     *
     * @param fa La familia profesional a insertar.
     * @throws FormationException si ocurre algún error en la consulta.
     */
    @Override
    public void insert(FamiliaProfesional fa) throws FormationException{
        String sql = ConfigConexion.get("sql.familia.insert");

        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {

            // The configured insert must take the code first and the name second.
            ps.setString(1, fa.getCodigo());
            ps.setString(2, fa.getNombre());

            ps.executeUpdate();
        } catch (SQLException e) {
            // The stack trace is printed here even though the error is also rethrown, so a failure
            // appears twice if the caller logs it too.
            e.printStackTrace();
            // Convertimos la SQLException a nuestra FormationException con mensaje claro
            throw new FormationException("Error al consultar la familia " + fa.getCodigo() + ": " + e.getMessage(), e);
        }

    }

    /**
     * Actualiza el nombre de una familia profesional existente.
     *
     * @param fa La familia profesional con los nuevos datos.
     * @return {@code true} si se actualizó al menos una fila; {@code false} en caso contrario.
     * @throws FormationException si ocurre algún error en la consulta.
     */
    @Override
    public boolean update(FamiliaProfesional fa) throws FormationException{
        String sql = ConfigConexion.get("sql.familia.update");

        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {

            // The order is reversed from insert: the name comes first as the new value and the
            // code second as the row to match, so the configured update must list its placeholders
            // that way.
            ps.setString(1, fa.getNombre());
            ps.setString(2, fa.getCodigo());

            int filas = ps.executeUpdate();
            // Any positive count yields true. Zero rows, meaning no family with that code, yields
            // false rather than an error.
            return filas > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            // Convertimos la SQLException a nuestra FormationException con mensaje claro
            throw new FormationException("Error al consultar la familia " + fa.getCodigo() + ": " + e.getMessage(), e);
        }

    }

    /**
     * Busca una familia profesional por su código.
     *
     * @param codigo El código de la familia profesional a buscar.
     * @return La familia encontrada o {@code null} si no existe.
     * @throws FormationException si ocurre algún error en la consulta.
     */
    @Override
    public FamiliaProfesional findById(String codigo) throws FormationException{
        String sql = ConfigConexion.get("sql.familia.porId");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {

            ps.setString(1, codigo);

            try (ResultSet rs = ps.executeQuery()) {
                // Only the first matching row is used, and it must expose columns named codigo and
                // nombre.
                if (rs.next()) {
                    return new FamiliaProfesional(
                            rs.getString("codigo"),
                            rs.getString("nombre")
                    );
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            // Convertimos la SQLException a nuestra FormationException con mensaje claro
            throw new FormationException("Error al consultar la familia " + codigo + ": " + e.getMessage(), e);
        }

        // Reached only when the query returned no row, because every exception is rethrown inside
        // the catch.
        return null;
    }
}
